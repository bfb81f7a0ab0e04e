// Stand-in for Google Mobile Ads' AppOpenAd. load fetches nothing and hands a blank app-open ad to
// the callback on the main looper. show displays nothing and reports the ad shown, then dismissed
// on a later turn of the main looper; an ad shows once, so a later show reports a failure to show.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public FullScreenContentCallback callback;
    public boolean wasShown;

    /**
     * The unit id, request and orientation are ignored, and no load ever fails.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, final AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loadCallback.onAdLoaded(new AppOpenAd());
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

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
