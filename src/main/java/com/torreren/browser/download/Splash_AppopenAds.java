/*
 * Shows app-open ads by listening to both the process lifecycle and each activity's lifecycle,
 * keeping the activity last started or resumed, and holding one loaded AppOpenAd for up to four
 * hours. When the app comes to the foreground, a ready ad is shown over the current activity. On
 * the splash screen, the ad's dismissal or a failure to show opens Activity_Start and finishes the
 * splash. If no ad is ready, a new load begins, and on the splash a handler task waits for it. The
 * static isShowingAd flag keeps two shows from overlapping.
 */
package com.torreren.browser.download;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.torreren.browser.download.Activity.Splash_Activity;
import com.torreren.browser.download.Utils.Prefrancemanager;

import app.ads.SplashAdCallback;
import app.ads.SplashAdTimeoutTask;
import app.browser.base.core.config.AppState;

import java.util.Date;

public class Splash_AppopenAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every instance; set when an ad reaches the screen and cleared on
     * dismissal.
     */
    public static boolean isShowingAd = false;
    public final Prefrancemanager application;
    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Time of the last successful load in milliseconds, which isAdAvailable uses to expire the
     * cached ad.
     */
    public long loadedTimeMillis = 0;
    /**
     * Start of the current splash wait; the polling runnable measures its 3500 ms limit from here.
     */
    public long startTimeMillis;
    public Handler delayHandler;
    public Runnable timeoutRunnable;
    /**
     * Becomes true once the splash screen is paused; the resume path starts its wait only after
     * that, so the first launch is left to onStart.
     */
    public boolean isPaused = false;

    /**
     * Both registrations happen here, so building one instance is enough to start receiving
     * activity and process events.
     */
    public Splash_AppopenAds(Prefrancemanager application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // A fresh cached ad makes the call return at once, so repeated calls from onStart and from
        // dismissal fetch nothing while an ad is held.
        if (isAdAvailable()) return;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadedTimeMillis = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request =
                new AdRequest.Builder().build();
        AppOpenAd.load(
                application, AppState.getAppOpenAdUnitId(application), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        // 1000 * 60 * 60 * 4 is 14,400,000 ms, which is four hours. An ad loaded at time 0 is
        // still available at 14,399,999 ms and expired at 14,400,000 ms, after which loadAd
        // fetches a new one.
        return appOpenAd != null && (new Date()).getTime() - loadedTimeMillis < (1000 * 60 * 60 * 4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        FullScreenContentCallback fullScreenCallback;
        if (currentActivity instanceof Splash_Activity) {
            if (!isShowingAd && isAdAvailable()) {
                fullScreenCallback = new FullScreenContentCallback() {
                    // A failure to show is handled as a dismissal, so the splash moves on,
                    // unless another show of the ad is on screen and its dismissal will
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        if (!isShowingAd) onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the ad first makes isAdAvailable report false, so the loadAd
                        // below starts a new request instead of returning early.
                        appOpenAd = null;
                        isShowingAd = false;
                        // Splash_Activity.instance may already be gone; the null check then skips
                        // navigation, but a new ad is still requested.
                        if (Splash_Activity.instance != null) {
                            Splash_Activity.instance.startActivity(new Intent(Splash_Activity.instance, Activity_Start.class));
                            Splash_Activity.instance.finish();
                        }
                        loadAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }
                };
            } else {
                // With no ad ready on the splash, a load starts and the timeout task is posted at
                // once to wait for it, measured from startTimeMillis.
                loadAd();
                startTimeMillis = new Date().getTime();
                // The handler and task are created once and reused; because onActivityResumed has
                // the same check, whichever path runs first decides which runnable is posted from
                // then on.
                if (delayHandler == null || timeoutRunnable == null) {
                    delayHandler = new Handler();
                    timeoutRunnable = new SplashAdTimeoutTask(this);
                }
                delayHandler.post(timeoutRunnable);
                return;
            }
        } else {
            if (!isShowingAd && isAdAvailable()) {
                // Outside the splash, showing and dismissal are handled by SplashAdCallback
                // instead of the navigation callback above.
                fullScreenCallback = new SplashAdCallback(this);

            } else {
                loadAd();
                return;
            }

        }
        // attach the full-screen content callback to the loaded ad
        appOpenAd.setFullScreenContentCallback(fullScreenCallback);
        // Both branches that reach this point have set fullScreenCallback and confirmed
        // isAdAvailable, so appOpenAd is non-null here.
        appOpenAd.show(currentActivity);

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracked on both start and resume so that onStart and the splash wait show the ad over
        // the visible activity.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // Only a return to the splash after a pause restarts the wait, and startTimeMillis is
        // reset so the 3500 ms limit counts from this resume.
        if (currentActivity instanceof Splash_Activity && isPaused) {
            startTimeMillis = new Date().getTime();
            if (delayHandler == null || timeoutRunnable == null) {
                delayHandler = new Handler();
                timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Polls every 100 ms. After more than 3500 ms without an ad it opens
                        // Activity_Start; if an ad arrives first, it is shown and navigation waits
                        // for its dismissal. For example, an ad loaded 1.2 s in is shown on the
                        // next poll.
                        if (new Date().getTime() - startTimeMillis > 3500) {
                            delayHandler.removeCallbacks(this);
                            if (Splash_Activity.instance != null) {
                                Splash_Activity.instance.startActivity(new Intent(Splash_Activity.instance, Activity_Start.class));
                                Splash_Activity.instance.finish();
                            }
                        } else if (!isShowingAd && isAdAvailable()) {
                            // Removing pending posts before showing keeps a queued copy of this
                            // runnable from running again while the ad is on screen.
                            delayHandler.removeCallbacks(this);
                            FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                                // A failure to show is handled as a dismissal, so the
                                // splash moves on, unless another show of the ad is on
                                // screen and its dismissal will
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    if (!isShowingAd) onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    appOpenAd = null;
                                    isShowingAd = false;
                                    if (Splash_Activity.instance != null) {
                                        Splash_Activity.instance.startActivity(new Intent(Splash_Activity.instance, Activity_Start.class));
                                        Splash_Activity.instance.finish();
                                    }
                                    loadAd();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    isShowingAd = true;
                                }
                            };
                            // attach the full-screen content callback to the loaded ad
                            appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                            appOpenAd.show(currentActivity);
                        } else {
                            // Neither the time limit nor an ad has been reached, so the check runs
                            // again in 100 ms.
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
            // Stopping the wait on pause keeps the splash from navigating or showing an ad while
            // it is in the background; resuming posts the task again.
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
        // Cleared whenever any activity is destroyed; the next start or resume sets it again.
        currentActivity = null;
    }
}
