package app.browser.listeners;

import android.util.Log;

import com.torreren.browser.download.Activity.Splash_Activity;

import d.d.b.c.a.b0.a;

/**
 * Keeps the loaded interstitial on the splash activity and attaches SplashInterstitialCallback,
 * which moves on to Activity_Start; a failed load resets the slot to null.
 */
public class SplashAdLoadCallback extends d.d.b.c.a.b0.b_2 {
    public final Splash_Activity activity;

    public SplashAdLoadCallback(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object loadedAd) {
        a interstitialAd = (a) loadedAd;
        // The interstitialAd reference will be null until
        // an ad is loaded.
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
        interstitialAd.b(new SplashInterstitialCallback(this));
    }

    @Override
    public void a(d.d.b.c.a.m loadAdError) {
        Log.i(activity.logTag, loadAdError.b);
        activity.interstitialAd = null;
    }
}
