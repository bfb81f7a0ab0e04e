package app.ads;

import android.util.Log;

import com.torreren.browser.download.AppOpenManager;

import d.d.b.c.a.a;
import d.d.b.c.a.l;

public class AppOpenAdCallback extends l {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    /**
     * Drops the used ad and the shared showing flag, then requests a new ad so one is ready later.
     */
    @Override
    public void a()
    {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        manager.loadAd();
    }

    @Override
    public void b(a adError) {
        Log.d("AppOpenManager", "Error display show ad." + adError.b);
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }
}
