/*
 * App-open ad callbacks for Splash_AppopenAds. Showing raises the shared static isShowingAd flag.
 * Dismissal drops the held ad, lowers the flag and asks loadAd for the next one. A failure to show
 * does nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torreren.browser.download.Splash_AppopenAds;

public class SplashAdCallback extends FullScreenContentCallback {
    public final Splash_AppopenAds ads;

    public SplashAdCallback(Splash_AppopenAds ads) {
        this.ads = ads;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ads.appOpenAd = null;
        Splash_AppopenAds.isShowingAd = false;

        ads.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Splash_AppopenAds.isShowingAd = true;
    }
}
