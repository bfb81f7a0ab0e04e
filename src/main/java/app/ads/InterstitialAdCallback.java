package app.ads;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torreren.browser.download.Activity.activity_search;
import com.torreren.browser.download.videoplayer.Main_Activity;

public class InterstitialAdCallback extends FullScreenContentCallback {
    public final AdLoadCallback loader;

    public InterstitialAdCallback(AdLoadCallback loader) {
        this.loader = loader;
    }

    /**
     * Clears the activity's ad first so it cannot be shown twice, then opens the screen named by
     * clickedButton: 0 search, 1 video player, other values stay put.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        loader.activity.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");

        Intent intent;
        switch (loader.activity.clickedButton) {
            case 0:
                intent = new Intent(loader.activity, activity_search.class);
                break;
            case 1:
                intent = new Intent(loader.activity, Main_Activity.class);
                break;
            default:
                return;
        }
        loader.activity.startActivity(intent);
    }

    /**
     * On this path only the ad is cleared, so the clickedButton screen is not opened.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        loader.activity.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
