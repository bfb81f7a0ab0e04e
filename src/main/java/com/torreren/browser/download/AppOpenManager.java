package com.torreren.browser.download;

import com.torreren.browser.download.Utils.Prefrancemanager;

import app.browser.base.core.config.AppState;
import d.d.b.c.a.f_2;
import d.d.b.c.a.v.a;

/**
 * Holds an app-open ad for the application. It is made before the preferences are read, so the
 * constructor only keeps the application.
 */
public class AppOpenManager {
    public static boolean isShowingAd = false;
    public final Prefrancemanager application;
    public a appOpenAd = null;

    public AppOpenManager(Prefrancemanager application) {
        this.application = application;
    }

    public void loadAd() {
        if (appOpenAd != null) return;
        a.a(application, AppState.getAppOpenAdUnitId(application), new f_2(new f_2.a()), 1, new a.a_2() {
            @Override
            public void b(Object ad) {
                appOpenAd = (a) ad;
            }
        });
    }
}
