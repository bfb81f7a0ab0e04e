package app.browser.listeners;

import android.util.Log;

import com.torreren.browser.download.Activity.activity_incognito;

/**
 * Keeps the loaded ad in the activity and attaches AdDismissCallback, so closing the ad can open
 * the queued fragment.
 */
public class IncognitoAdLoadCallback extends d.d.b.c.a.b0.b_2 {
    public final activity_incognito activity;

    public IncognitoAdLoadCallback(activity_incognito activity){
        this.activity = activity;
    }

    @Override
    public void b(Object o) {
        activity.interstitialAd = (d.d.b.c.a.b0.a) o;
        Log.i(activity.TAG, "onAdLoaded");
        activity.interstitialAd.b(new AdDismissCallback(this));
    }

    @Override
    public void a(d.d.b.c.a.m loadAdError) {
        // Handle the error
        Log.i(activity.TAG, loadAdError.b);
        // A failed load leaves no ad, so the tab menu opens fragments directly.
        activity.interstitialAd = null;
    }
}
