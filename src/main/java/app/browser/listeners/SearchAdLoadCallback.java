package app.browser.listeners;

import android.util.Log;

import com.torreren.browser.download.Activity.activity_search;

import d.d.b.c.a.b0.a;

/**
 * Keeps the loaded interstitial on the search activity and attaches SearchInterstitialCallback for
 * navigation after dismissal; a failed load resets the slot to null.
 */
public class SearchAdLoadCallback extends d.d.b.c.a.b0.b_2 {
    public final activity_search activity;

    public SearchAdLoadCallback(activity_search activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object loadedAd) {
        a interstitialAd = (a) loadedAd;
        // The interstitialAd reference will be null until
        // an ad is loaded.
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
        interstitialAd.b(new SearchInterstitialCallback(this));
    }

    @Override
    public void a(d.d.b.c.a.m loadAdError) {
        Log.i(activity.logTag, loadAdError.b);
        activity.interstitialAd = null;
    }
}
