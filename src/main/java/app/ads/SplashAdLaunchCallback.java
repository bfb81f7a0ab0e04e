/*
 * App-open ad callbacks for the splash launch path. Like SplashAdCallback, it tracks isShowingAd
 * and reloads after dismissal. Before the reload, dismissal also moves from the splash screen to
 * Activity_Start.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torreren.browser.download.Activity.Splash_Activity;
import com.torreren.browser.download.Activity_Start;
import com.torreren.browser.download.Splash_AppopenAds;

public class SplashAdLaunchCallback extends FullScreenContentCallback {
    public final Splash_AppopenAds ads;

    public SplashAdLaunchCallback(Splash_AppopenAds ads) {
        this.ads = ads;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ads.appOpenAd = null;
        Splash_AppopenAds.isShowingAd = false;

        // When the static splash instance is null, no screen is started, but the ad slot is still
        // cleared and refilled.
        if (Splash_Activity.instance != null) {
            Splash_Activity.instance.startActivity(new Intent(Splash_Activity.instance, Activity_Start.class));
            Splash_Activity.instance.finish();
        }

        ads.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Splash_AppopenAds.isShowingAd = true;
    }
}
