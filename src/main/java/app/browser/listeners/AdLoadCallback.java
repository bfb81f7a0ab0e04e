package app.browser.listeners;

import android.util.Log;

import com.torreren.browser.download.Activity.activity_browser;

/**
 * Call back that use when browser load ad
 **/
public class AdLoadCallback extends d.d.b.c.a.b0.b_2 {
    public final activity_browser browser;

    public AdLoadCallback(activity_browser browser) {
        this.browser = browser;
    }

    // on ad loaded
    @Override
    public void b(Object o) {
        d.d.b.c.a.b0.a interstitialAd = (d.d.b.c.a.b0.a) o;
        browser.interstitialAd = interstitialAd;
        Log.i(browser.TAG, "onAdLoaded");
        // The back-pressed callback is attached as soon as the ad arrives.
        interstitialAd.b(new BrowserBackPressedAdCallback(this));
    }

    //on ad failed to load
    @Override
    public void a(d.d.b.c.a.m loadAdError) {
        Log.i(browser.TAG, loadAdError.b);
        // Clearing the field lets gated menu items open their screens directly.
        browser.interstitialAd = null;
    }
}
