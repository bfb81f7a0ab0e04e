/*
 * Full-screen callbacks for the manager's app-open ad. Showing sets the shared static isShowingAd
 * flag. Dismissal clears the held ad and the flag, then calls loadAd to fetch the next one. A
 * failure to show only logs, and leaves the flag and the ad as they are.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torreren.browser.download.AppOpenManager;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AppOpenManager", "Error display show ad." + adError.getMessage());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
