package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torreren.browser.download.Activity_Start;

/**
 * Keeps the loaded interstitial on the activity and attaches InterstitialAdCallback so that its
 * dismissal navigates by clickedButton; a failed load resets the slot.
 */
public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final Activity_Start activity;

    public AdLoadCallback(Activity_Start activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The interstitialAd reference will be null until
        // an ad is loaded.
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
        interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(activity.logTag, loadAdError.getMessage());
        activity.interstitialAd = null;
    }
}
