/*
 * Polling task that gives the splash up to 3500 ms after ads.startTimeMillis to show an app-open
 * ad. While an ad is already showing or none is ready, each run re-posts itself on delayHandler
 * after 100 ms. Once an ad is ready, it shows the ad with a callback that launches Activity_Start
 * on dismissal. After the time is up, it goes straight to Activity_Start. Every run reads
 * startTimeMillis, so that field should hold the splash start time before the first post.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torreren.browser.download.Activity.Splash_Activity;
import com.torreren.browser.download.Activity_Start;
import com.torreren.browser.download.Splash_AppopenAds;

import java.util.Date;

public class SplashAdTimeoutTask implements Runnable {
    public final Splash_AppopenAds ads;

    public SplashAdTimeoutTask(Splash_AppopenAds ads) {
        this.ads = ads;
    }

    @Override
    public void run() {
        long timeoutMillis = 3500;
        long adDelay = 100;

        // Example: started at time t, a run at t+1200 gives 1200 ms, which is within the limit. A
        // run at t+3600 gives 3600 and falls through to the timeout path.
        long elapsedTimeMillis = new Date().getTime() - ads.startTimeMillis;
        if (elapsedTimeMillis <= timeoutMillis) {
            if (Splash_AppopenAds.isShowingAd || !ads.isAdAvailable()) {
                // Check again after delay ms and if the ad is available
                ads.delayHandler.postDelayed(this, adDelay);
                return;
            }

            // Removes any pending copy of this task so it does not fire again while the ad is on
            // screen.
            ads.delayHandler.removeCallbacks(this);

            FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    ads.appOpenAd = null;
                    Splash_AppopenAds.isShowingAd = false;
                    if (Splash_Activity.instance != null) {
                        Splash_Activity.instance.startActivity(new Intent(Splash_Activity.instance, Activity_Start.class));
                        Splash_Activity.instance.finish();
                    }
                    ads.loadAd();
                }

                // A failure to show is handled as a dismissal, so the splash moves on, unless
                // another show of the ad is on screen and its dismissal will
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (!Splash_AppopenAds.isShowingAd) onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Splash_AppopenAds.isShowingAd = true;
                }
            };
            ads.appOpenAd.setFullScreenContentCallback(fullScreenCallback);
            ads.appOpenAd.show(ads.currentActivity);
            return;
        }
        // Time is up and no ad was shown: stop polling and leave the splash for Activity_Start.
        ads.delayHandler.removeCallbacks(this);
        if (Splash_Activity.instance != null) {
            Splash_Activity.instance.startActivity(new Intent(Splash_Activity.instance, Activity_Start.class));
            Splash_Activity.instance.finish();
        }
    }
}
