package app.ads;

import com.torreren.browser.download.Splash_AppopenAds;

import d.d.b.c.a.a;
import d.d.b.c.a.l;

public class SplashAdCallback extends l {
    public final Splash_AppopenAds ads;

    public SplashAdCallback(Splash_AppopenAds ads) {
        this.ads = ads;
    }

    /**
     * Clears the ad and showing flag and preloads the next ad without leaving the current screen.
     */
    @Override
    public void a() {
        ads.appOpenAd = null;
        Splash_AppopenAds.isShowingAd = false;

        ads.loadAd();
    }

    @Override
    public void b(a adError) {
    }

    @Override
    public void c() {
        Splash_AppopenAds.isShowingAd = true;
    }
}
