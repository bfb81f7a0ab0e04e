package com.torreren.browser.download.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import c.b.k.h_2;

import com.torreren.browser.download.R;

import d.d.b.c.a.a0.b.g1;
import d.d.b.c.a.e_2;
import d.d.b.c.a.f_2;
import d.d.b.c.a.g_2;
import d.d.b.c.a.i_2;
import d.d.b.c.a.k;
import d.d.b.c.a.o;
import d.d.b.c.h.a.e90;
import d.d.b.c.h.a.it;
import d.d.b.c.h.a.jt;
import d.d.b.c.h.a.lr;
import d.d.b.c.h.a.nq;
import d.d.b.c.h.a.sp;
import d.d.b.c.h.a.sq;
import d.d.b.c.h.a.uq;
import d.d.b.c.h.a.wt;
import d.d.b.c.h.a.xt;
import d.d.b.c.h.a.z50;
import app.browser.listeners.SearchAdLoadCallback;
import app.browser.listeners.SearchNativeAdListener;
import app.browser.base.core.config.AppState;

/**
 * Search screen with a native ad, a banner and an interstitial. Tapping the search area or
 * pressing back may go through the interstitial first.
 */
public class activity_search extends h_2 {
    /**
     * Not assigned in this class. While it is null, back finishes the screen and the search tap
     * opens the browser directly.
     */
    public d.d.b.c.a.b0.a interstitialAd;
    /**
     * Records which action last called the interstitial: 1 from back, 0 from the search tap.
     */
    public int interstitialState;

    public String logTag = activity_search.class.getSimpleName();

    @Override
    public void onBackPressed() {
        // With an interstitial present, back does not finish this screen; finishing is left to
        // finishActivity.
        if (interstitialAd != null) {
            interstitialAd.c(activity_search.this);
            interstitialState = 1;
        } else {
            super.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, the same flag the splash screen sets
        // by name.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Native ad loader, requested with a test device
        String nativeAdUnitId = AppState.getNativeAdId(activity_search.this);
        o.j(this, "context cannot be null");
        sq adClient = uq.f.b;
        z50 adapterCreator = new z50();
        lr adLoaderBuilder = (lr) new nq(adClient, this, nativeAdUnitId, adapterCreator).d(this, false);
        SearchNativeAdListener nativeAdListener = new SearchNativeAdListener(this);
        try {
            adLoaderBuilder.N0(new e90(nativeAdListener));
        } catch (RemoteException e) {
            g1.j("Failed to add google native ad listener", e);
        }
        e_2 adLoader;
        try {
            // If building fails, a substitute e_2 made from wt and xt keeps adLoader non-null for
            // the load below.
            adLoader = new e_2(this, adLoaderBuilder.d(), sp.a);
        } catch (RemoteException e) {
            g1.g("Failed to build AdLoader.", e);
            adLoader = new e_2(this, new wt(new xt()), sp.a);
        }
        it requestBuilder = new it();
        String deviceId = "B3EEABB8EE11C2BE770B684D95219ECB";
        requestBuilder.d.add(deviceId);
        jt requestParams = new jt(requestBuilder);
        // A failed load is only logged, and the screen carries on without the native ad.
        try {
            adLoader.c.q2(adLoader.a.a(adLoader.b, requestParams));
        } catch (RemoteException e) {
            g1.g("Failed to load ad.", e);
        }

        f_2 adRequest = new f_2(new f_2.a());
        d.d.b.c.a.b0.a.a(this, AppState.getInterstitialAdId(this), adRequest, new SearchAdLoadCallback(this));

        View fragmentContainerView = findViewById(R.id.linerFragment);
        k mAdView = new i_2(activity_search.this);
        mAdView.setAdSize(g_2.h);
        mAdView.setAdUnitId(AppState.getBannerAdId(this));

        ((LinearLayout) fragmentContainerView).addView(mAdView);
        f_2 adRequest1 = new f_2(new f_2.a());
        mAdView.a(adRequest1);

        RelativeLayout relativeLayout = findViewById(R.id.search_layout);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {
                    interstitialAd.c(activity_search.this);
                    interstitialState = 0;
                } else {
                    // Starts the browser on top without finishing this screen, so back returns
                    // here.
                    Intent intent = new Intent(activity_search.this, activity_browser.class);
                    startActivity(intent);
                }
            }
        });
    }

    // Finishes the given activity through the superclass implementation
    public static void finishActivity(activity_search activity) {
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
