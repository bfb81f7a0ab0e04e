/*
 * Full-screen callbacks for the search screen's interstitial. Dismissal clears the ad and then
 * acts on interstitialState: 0 opens the browser screen, 1 finishes the search screen through its
 * static finishActivity, and other values do nothing. A failure to show clears the ad without
 * taking either step, and showing only logs.
 */
package app.browser.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_search;

public class SearchInterstitialCallback extends FullScreenContentCallback {
    public final SearchAdLoadCallback owner;

    public SearchInterstitialCallback(SearchAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");

        Intent starterIntent;
        // Read at dismissal, so the state set before the ad was shown decides the outcome. For
        // example, 1 closes the search screen.
        int state = owner.activity.interstitialState;
        if (state == 0) {
            starterIntent = new Intent(owner.activity, activity_browser.class);
            owner.activity.startActivity(starterIntent);
        } else if(state == 1) {
            activity_search.finishActivity(owner.activity);
        }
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
