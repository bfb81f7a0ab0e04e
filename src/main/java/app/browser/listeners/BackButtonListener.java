/*
 * Click handler that makes the ad-block screen act as if back were pressed, leaving the outcome to
 * the activity's own back handling.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.adblock_Activity;

public class BackButtonListener implements View.OnClickListener {

    private final adblock_Activity activity;

    public BackButtonListener(adblock_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
