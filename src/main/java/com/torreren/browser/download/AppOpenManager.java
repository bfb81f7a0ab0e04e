package com.torreren.browser.download;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.torreren.browser.download.Utils.Prefrancemanager;

import app.browser.base.core.config.AppState;

/**
 * Holds an app-open ad for the application. It is made before the preferences are read, so the
 * constructor only keeps the application.
 */
public class AppOpenManager {
    public static boolean isShowingAd = false;
    public final Prefrancemanager application;
    public AppOpenAd appOpenAd = null;

    public AppOpenManager(Prefrancemanager application) {
        this.application = application;
    }

    public void loadAd() {
        // A held ad blocks new loads, so repeated calls load at most once until appOpenAd is set
        // back to null.
        if (appOpenAd != null) return;
        AppOpenAd.load(application, AppState.getAppOpenAdUnitId(application), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Loading is asynchronous: appOpenAd stays null until this runs, and only a
                // successful load sets it.
                appOpenAd = ad;
            }
        });
    }
}
