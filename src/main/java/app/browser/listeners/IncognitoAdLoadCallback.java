/*
 * Receives the result of loading an interstitial ad for the incognito activity: it stores the
 * loaded ad on the activity, or clears the stored ad when loading fails.
 */
package app.browser.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torreren.browser.download.Activity.activity_incognito;

public class IncognitoAdLoadCallback extends InterstitialAdLoadCallback {
    public final activity_incognito activity;

    public IncognitoAdLoadCallback(activity_incognito activity){
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i(activity.TAG, "onAdLoaded");
        // Attaching the dismiss callback here is what lets a deferred bookmarks or history
        // fragment open after the ad closes; that callback also clears the stored ad once it is
        // used.
        activity.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error
        Log.i(activity.TAG, loadAdError.getMessage());
        // With a null ad, the tab menu opens bookmarks and history directly without showing an ad.
        activity.interstitialAd = null;
    }
}
