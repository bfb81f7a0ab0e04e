/*
 * Receives the result of an interstitial ad load and records it on the browser activity: a loaded
 * ad goes into its interstitialAd field with a full-screen callback built from this object, and a
 * failed load sets that field to null, so menu actions that test it skip the ad.
 */
package app.browser.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torreren.browser.download.Activity.activity_browser;

/**
 * Call back that use when browser load ad
 **/
public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final activity_browser browser;

    public AdLoadCallback(activity_browser browser) {
        this.browser = browser;
    }

    // on ad loaded
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        browser.interstitialAd = interstitialAd;
        Log.i(browser.TAG, "onAdLoaded");
        interstitialAd.setFullScreenContentCallback(new BrowserBackPressedAdCallback(this));
    }

    //on ad failed to load
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(browser.TAG, loadAdError.getMessage());
        browser.interstitialAd = null;
    }
}
