/*
 * Reacts to the lifecycle of a shown interstitial ad for the incognito activity, which it reaches
 * through the load callback that created it. When the ad is dismissed or fails to show, it clears
 * the activity's stored ad, so later tab-menu taps take the no-ad branch. When the ad is
 * dismissed, it also opens the fragment that the tab menu deferred through pendingFragment.
 */
package app.browser.listeners;

import android.util.Log;

import app.history.BookmarkFragment;
import app.history.HistoryFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback {
    public final IncognitoAdLoadCallback owner;
    public AdDismissCallback(IncognitoAdLoadCallback owner){
        this.owner = owner;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");
        // pendingFragment 1 opens bookmarks and 2 opens history, matching what the tab menu sets
        // just after showing the ad; any other value opens nothing.
        if(owner.activity.pendingFragment == 1){
            BookmarkFragment mFragment = new BookmarkFragment(1);
            owner.activity.loadFragment(mFragment);
        }else if(owner.activity.pendingFragment == 2){
            HistoryFragment mFragment = new HistoryFragment(1);
            owner.activity.loadFragment(mFragment);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError displayAdError) {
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
