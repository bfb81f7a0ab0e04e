package app.ads;

import android.util.Log;

import com.torreren.browser.download.Activity_Start;

import d.d.b.c.a.b0.a;

/**
 * Keeps the loaded interstitial on the activity and attaches InterstitialAdCallback so that its
 * dismissal navigates by clickedButton; a failed load resets the slot.
 */
public class AdLoadCallback extends d.d.b.c.a.b0.b_2 {
    public final Activity_Start activity;

    public AdLoadCallback(Activity_Start activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object loadedAd) {
        a interstitialAd = (a) loadedAd;
        // The interstitialAd reference will be null until
        // an ad is loaded.
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
        interstitialAd.b(new InterstitialAdCallback(this));
    }

    @Override
    public void a(d.d.b.c.a.m loadAdError) {
        Log.i(activity.logTag, loadAdError.b);
        activity.interstitialAd = null;
    }
}
