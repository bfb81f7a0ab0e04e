package com.torreren.browser.download;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import c.o.e_2;
import c.o.h_2;
import c.o.q;
import c.o.r;

import com.torreren.browser.download.Activity.Splash_Activity;
import com.torreren.browser.download.Utils.Prefrancemanager;

import d.d.b.c.a.f_2;
import d.d.b.c.a.l;
import d.d.b.c.a.m;
import d.d.b.c.a.v.a;
import d.d.b.c.h.a.ek;
import app.ads.SplashAdCallback;
import app.ads.SplashAdTimeoutTask;
import app.browser.base.core.config.AppState;

import java.util.Date;

/**
 * Manages the app-open ad across the process lifecycle and the splash screen. It registers for
 * activity callbacks to track the current foreground activity.
 */
public class Splash_AppopenAds implements h_2, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so the flag is shared by every instance. It is set when the ad goes full screen and
     * cleared when it is dismissed.
     */
    public static boolean isShowingAd = false;
    public final Prefrancemanager application;
    public Activity currentActivity;
    public d.d.b.c.a.v.a appOpenAd = null;
    public a.a_2 loadCallback;
    public long loadedTimeMillis = 0;
    public long startTimeMillis;
    public Handler delayHandler;
    public Runnable timeoutRunnable;
    public boolean isPaused = false;

    public Splash_AppopenAds(Prefrancemanager application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Also observes the process lifecycle, so onStart runs when the app as a whole comes to
        // the foreground.
        r.i.f.a(this);
    }

    public void loadAd() {
        // Skips the request while a loaded ad is still fresh, so a fresh ad is never replaced.
        if (isAdAvailable()) return;
        loadCallback = new a.a_2() {
            @Override
            public void b(Object ad) {
                appOpenAd = (a) ad;
                // The load time is recorded so that isAdAvailable can expire the ad.
                loadedTimeMillis = (new Date()).getTime();
            }

            @Override
            public void a(m loadAdError) {
            }
        };
        f_2 request =
                new f_2(new f_2.a());
        a.a(
                application, AppState.getAppOpenAdUnitId(application), request, 1, loadCallback);
    }

    public boolean isAdAvailable() {
        // The ad counts as usable for 4 hours after loading: 1000 * 60 * 60 * 4 = 14,400,000 ms.
        return appOpenAd != null && (new Date()).getTime() - loadedTimeMillis < (1000 * 60 * 60 * 4);
    }

    /**
     * On the splash screen, with no ad ready, a load starts and the timeout runnable is posted to
     * wait for it. Elsewhere, a new load is simply requested.
     */
    @q(e_2.a.ON_START)
    public void onStart() {
        l fullScreenCallback;
        if (currentActivity instanceof Splash_Activity) {
            if (!isShowingAd && isAdAvailable()) {
                fullScreenCallback = new l() {
                    // A failure to show is handled as a dismissal, so the splash moves on,
                    // unless another show of the ad is on screen and its dismissal will
                    @Override
                    public void b(d.d.b.c.a.a adError) {
                        if (!isShowingAd) a();
                    }

                    @Override
                    public void a() {
                        // Once dismissed, the ad is dropped and a new one is loaded, and the
                        // splash hands over to the start screen.
                        appOpenAd = null;
                        isShowingAd = false;
                        if (Splash_Activity.instance != null) {
                            Splash_Activity.instance.startActivity(new Intent(Splash_Activity.instance, Activity_Start.class));
                            Splash_Activity.instance.finish();
                        }
                        loadAd();
                    }

                    @Override
                    public void c() {
                        isShowingAd = true;
                    }
                };
            } else {
                loadAd();
                startTimeMillis = new Date().getTime();
                if (delayHandler == null || timeoutRunnable == null) {
                    delayHandler = new Handler();
                    timeoutRunnable = new SplashAdTimeoutTask(this);
                }
                delayHandler.post(timeoutRunnable);
                return;
            }
        } else {
            if (!isShowingAd && isAdAvailable()) {
                fullScreenCallback = new SplashAdCallback(this);

            } else {
                loadAd();
                return;
            }

        }
        // attach the full-screen content callback to the loaded ad
        ((ek) appOpenAd).b.a = fullScreenCallback;
        // This line is reached only through a branch that assigned fullScreenCallback, so the
        // callback is always set before the ad is shown.
        appOpenAd.b(currentActivity);

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // The runnable is re-posted only when the splash screen is returning after a pause, which
        // onActivityPaused records.
        if (currentActivity instanceof Splash_Activity && isPaused) {
            startTimeMillis = new Date().getTime();
            if (delayHandler == null || timeoutRunnable == null) {
                delayHandler = new Handler();
                timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Polls every 100 ms. After 3500 ms with no ad, it moves on to the start
                        // screen. If an ad becomes ready first, that ad is shown instead.
                        if (new Date().getTime() - startTimeMillis > 3500) {
                            delayHandler.removeCallbacks(this);
                            if (Splash_Activity.instance != null) {
                                Splash_Activity.instance.startActivity(new Intent(Splash_Activity.instance, Activity_Start.class));
                                Splash_Activity.instance.finish();
                            }
                        } else if (!isShowingAd && isAdAvailable()) {
                            delayHandler.removeCallbacks(this);
                            l fullScreenCallback = new l() {
                                // A failure to show is handled as a dismissal, so the
                                // splash moves on, unless another show of the ad is on
                                // screen and its dismissal will
                                @Override
                                public void b(d.d.b.c.a.a adError) {
                                    if (!isShowingAd) a();
                                }

                                @Override
                                public void a() {
                                    appOpenAd = null;
                                    isShowingAd = false;
                                    if (Splash_Activity.instance != null) {
                                        Splash_Activity.instance.startActivity(new Intent(Splash_Activity.instance, Activity_Start.class));
                                        Splash_Activity.instance.finish();
                                    }
                                    loadAd();
                                }

                                @Override
                                public void c() {
                                    isShowingAd = true;
                                }
                            };
                            // attach the full-screen content callback to the loaded ad
                            ((ek) appOpenAd).b.a = fullScreenCallback;
                            appOpenAd.b(currentActivity);
                        } else {
                            delayHandler.postDelayed(this, 100);
                        }
                    }
                };
            }
            delayHandler.post(timeoutRunnable);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof Splash_Activity) {
            // Stops the polling while the splash screen is in the background, so navigation does
            // not happen from behind another screen.
            isPaused = true;
            if (delayHandler != null && timeoutRunnable != null)
                delayHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, even when the destroyed activity is not the current one.
        currentActivity = null;
    }
}
