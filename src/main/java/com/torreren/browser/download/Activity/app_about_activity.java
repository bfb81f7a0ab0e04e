/*
 * Builds the about screen: a toolbar whose back icon is handled by AboutBackListener, a label with
 * the app name, and two ad views filled in code. The screen also sets the shared
 * AppState.isActivityActive flag on resume and clears it on destroy.
 */
package com.torreren.browser.download.Activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.browser.base.core.config.AppState;
import app.browser.listeners.AboutBackListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.torreren.browser.download.R;


public class app_about_activity extends AppCompatActivity {
    public Toolbar toolbar;

    public TextView appName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        this.toolbar = findViewById(R.id.about_toolbar);

        this.appName = findViewById(R.id.app_name);
        this.toolbar.setTitle("About");
        this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));
        // The label is the app_name string with a fixed suffix appended directly after it, with no
        // separator.
        this.appName.setText(getResources().getString(R.string.app_name) + "1.0.3");


        this.toolbar.setNavigationOnClickListener(new AboutBackListener(this));

        LinearLayout linerFragment = findViewById(R.id.linerFragment);
        // Both ad views are built the same way with the same unit id from AppState: the banner
        // goes into linerFragment and the medium rectangle into linerFragment1. Each is added to
        // its container before loadAd starts the request.
        BaseAdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(AppState.getAdUnitId(this));
        linerFragment.addView(bannerAdView);
        bannerAdView.loadAd(new AdRequest.Builder().build());



        LinearLayout linerFragment1 = findViewById(R.id.linerFragment1);
        BaseAdView rectangleAdView = new AdView(this);
        rectangleAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        rectangleAdView.setAdUnitId(AppState.getAdUnitId(this));
        linerFragment1.addView(rectangleAdView);
        rectangleAdView.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is paired with onResume. The flag is set true each time this screen resumes and
        // false when it is destroyed, and the other settings screens write it the same way.
        AppState.isActivityActive = false;

    }


    @Override
    public void onResume() {
        super.onResume();
        AppState.isActivityActive = true;

    }
}
