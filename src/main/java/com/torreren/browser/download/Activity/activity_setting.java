/*
 * Shows the settings menu: a banner ad and seven text rows, each opening one settings screen.
 * onCreate starts the Audience Network SDK and adds and loads a banner in the linerFragment
 * container. It then registers this activity as the click listener for all seven rows, so one
 * onClick dispatches by view id. Back navigation goes to SettingBackClickListener. Each resume
 * sets AppState.isInForeground true and destroy sets it false.
 */
package com.torreren.browser.download.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.torreren.browser.download.R;

import app.browser.listeners.SettingBackClickListener;
import app.browser.base.core.config.AppState;

public class activity_setting extends AppCompatActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public TextView adBlockText, generalText, bookmarkText, displayText, privacyText, advanceText, aboutText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The Audience Network SDK is started before any ad view is created on this screen.
        AudienceNetworkAds.initialize(this);

        // linerFragment must be a LinearLayout here, since it is cast to one before the banner is
        // added.
        View fragmentContainerView = findViewById(R.id.linerFragment);
        BaseAdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AppState.getBannerAdId(this));

        ((LinearLayout) fragmentContainerView).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner uses the fixed BANNER size and the unit id AppState returns for this context,
        // and is loaded only after it is attached.
        mAdView.loadAd(adRequest);

        toolbar = findViewById(R.id.setting_toolbar);
        toolbar.setTitle("Settings");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));
        adBlockText = findViewById(R.id.ad_block_txt);
        generalText = findViewById(R.id.general_txt);
        bookmarkText = findViewById(R.id.bookmark_txt);
        displayText = findViewById(R.id.display_txt);
        privacyText = findViewById(R.id.privacy_txt);
        advanceText = findViewById(R.id.advance_txt);
        aboutText = findViewById(R.id.about_txt);

        toolbar.setNavigationOnClickListener(new SettingBackClickListener(activity_setting.this));
        // activity_setting.this and this are the same object here, so all seven rows share the one
        // onClick below.
        adBlockText.setOnClickListener(activity_setting.this);
        generalText.setOnClickListener(this);
        bookmarkText.setOnClickListener(this);
        displayText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        advanceText.setOnClickListener(this);
        aboutText.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // The switch maps each row's id to the screen it opens; for example, a tap on about_txt
        // starts app_about_activity. A view with any other id matches no case and nothing happens.
        switch (v.getId()) {
            case R.id.ad_block_txt: {
                // Each case starts the new screen without finishing this one, so this menu stays
                // on the back stack beneath it.
                Intent intent = new Intent(activity_setting.this, adblock_Activity.class);
                startActivity(intent);
                break;
            }
            case R.id.general_txt: {
                Intent intent = new Intent(activity_setting.this, activity_general.class);
                startActivity(intent);
                break;
            }
            case R.id.bookmark_txt: {
                Intent intent = new Intent(activity_setting.this, bookmark_settings_activity.class);
                startActivity(intent);
                break;

            }
            case R.id.display_txt: {
                Intent intent = new Intent(activity_setting.this, setting_display_activity.class);
                startActivity(intent);
                break;
            }
            case R.id.privacy_txt: {
                Intent intent = new Intent(activity_setting.this, activity_privacy.class);
                startActivity(intent);
                break;
            }
            case R.id.advance_txt: {
                Intent intent = new Intent(activity_setting.this, adavance_activity.class);
                startActivity(intent);
                break;
            }
            case R.id.about_txt: {
                Intent intent = new Intent(activity_setting.this, app_about_activity.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This flag is shared with the other screens that write it, so the last resume or destroy
        // among them decides its value.
        AppState.isInForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.isInForeground = true;

    }
}
