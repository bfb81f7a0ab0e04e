/*
 * Receives the result of an interstitial load for the search screen. On success, it stores the ad
 * on the activity and attaches a SearchInterstitialCallback, so dismissal can continue with the
 * pending step. On failure, it logs the message and sets the slot to null, meaning no ad is ready.
 */
package app.browser.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torreren.browser.download.Activity.activity_search;

public class SearchAdLoadCallback extends InterstitialAdLoadCallback {
    public final activity_search activity;

    public SearchAdLoadCallback(activity_search activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The interstitialAd reference will be null until
        // an ad is loaded.
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
        interstitialAd.setFullScreenContentCallback(new SearchInterstitialCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(activity.logTag, loadAdError.getMessage());
        activity.interstitialAd = null;
    }
}
