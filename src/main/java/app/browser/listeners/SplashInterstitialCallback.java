/*
 * Full-screen callbacks for the splash interstitial. Dismissal clears the ad, starts
 * Activity_Start and closes the splash through Splash_Activity.finishActivity. A failure to show
 * only clears the ad, so on that path this callback does not leave the splash.
 */
package app.browser.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torreren.browser.download.Activity.Splash_Activity;
import com.torreren.browser.download.Activity_Start;

public class SplashInterstitialCallback extends FullScreenContentCallback {
    public final SplashAdLoadCallback owner;

    public SplashInterstitialCallback(SplashAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");

        // The next screen is started before the splash is finished.
        owner.activity.startActivity(new Intent(owner.activity, Activity_Start.class));
        Splash_Activity.finishActivity(owner.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }


    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
