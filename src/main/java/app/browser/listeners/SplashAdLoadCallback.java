/*
 * Receives the splash screen's interstitial load result. A loaded ad is stored on Splash_Activity
 * and wired to SplashInterstitialCallback, which moves on to Activity_Start when the ad is
 * dismissed. A failed load sets the slot to null and logs the error message under the activity's
 * log tag.
 */
package app.browser.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torreren.browser.download.Activity.Splash_Activity;

public class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    public final Splash_Activity activity;

    public SplashAdLoadCallback(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The interstitialAd reference will be null until
        // an ad is loaded.
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
        interstitialAd.setFullScreenContentCallback(new SplashInterstitialCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(activity.logTag, loadAdError.getMessage());
        activity.interstitialAd = null;
    }
}
