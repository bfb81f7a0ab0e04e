/*
 * Shows the search screen with three ads (a native ad, an interstitial and a banner) and routes
 * the user onward through the interstitial when one is set. Both back and a tap on the search area
 * check the interstitialAd field. If it is set, the ad is shown and interstitialState records
 * which action led to it: 1 for back, 0 for the tap. If it is null, back finishes the screen and
 * the tap opens activity_browser directly. The static finishActivity lets code holding an instance
 * finish it.
 */
package com.torreren.browser.download.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.torreren.browser.download.R;

import app.browser.listeners.SearchAdLoadCallback;
import app.browser.listeners.SearchNativeAdListener;
import app.browser.base.core.config.AppState;

public class activity_search extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    /**
     * Defaults to 0, the same value the search tap writes, so 0 alone does not tell whether an ad
     * was shown at all.
     */
    public int interstitialState;

    public String logTag = activity_search.class.getSimpleName();

    @Override
    public void onBackPressed() {
        // When an ad is shown the screen is not finished here; only the null branch finishes it.
        if (interstitialAd != null) {
            interstitialAd.show(activity_search.this);
            interstitialState = 1;
        } else {
            super.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The same fullscreen flag the splash screen sets.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Native ad loader, requested with a test device
        String nativeAdUnitId = AppState.getNativeAdId(activity_search.this);
        SearchNativeAdListener nativeAdListener = new SearchNativeAdListener(this);
        AdLoader adLoader = new AdLoader.Builder(this, nativeAdUnitId).forNativeAd(nativeAdListener).build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // A fixed test-device id is added to the native ad request only; the interstitial and
        // banner requests below are built without it.
        String deviceId = "B3EEABB8EE11C2BE770B684D95219ECB";
        requestBuilder.addTestDevice(deviceId);
        adLoader.loadAd(requestBuilder.build());

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, AppState.getInterstitialAdId(this), adRequest, new SearchAdLoadCallback(this));

        // The container is cast to LinearLayout, so linerFragment in this layout must be a
        // LinearLayout or this throws ClassCastException.
        View fragmentContainerView = findViewById(R.id.linerFragment);
        BaseAdView mAdView = new AdView(activity_search.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AppState.getBannerAdId(this));

        ((LinearLayout) fragmentContainerView).addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());

        RelativeLayout relativeLayout = findViewById(R.id.search_layout);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {
                    interstitialAd.show(activity_search.this);
                    interstitialState = 0;
                } else {
                    Intent intent = new Intent(activity_search.this, activity_browser.class);
                    startActivity(intent);
                }
            }
        });
    }

    // Finishes the given activity through the superclass implementation
    public static void finishActivity(activity_search activity) {
        // Static entry point so code holding only a reference can finish this screen. It goes
        // through the private superFinish, which calls AppCompatActivity's finish.
        activity.superFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppState.isInForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.isInForeground = true;

    }

    private void superFinish() {
        super.finish();
    }
}
