// Stand-in for Google Mobile Ads' InterstitialAd. load fetches nothing and hands a blank ad to the
// callback on the main looper; show displays nothing and reports the ad shown, then dismissed on a
// later turn of the main looper, as the real ad returns after the caller goes on. An ad shows
// once: a later show reports a failure to show.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    public FullScreenContentCallback callback;
    public boolean wasShown;

    protected InterstitialAd() {
    }

    /**
     * The unit id and request are ignored, and no load ever fails.
     */
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback shown = callback;
        final boolean again = wasShown;
        wasShown = true;
        // Without a callback nothing is reported, yet the ad still counts as shown.
        if (shown == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (again) {
                    shown.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                    return;
                }
                shown.onAdShowedFullScreenContent();
                handler.post(new Runnable() {
                    public void run() {
                        shown.onAdDismissedFullScreenContent();
                    }
                });
            }
        });
    }
}
