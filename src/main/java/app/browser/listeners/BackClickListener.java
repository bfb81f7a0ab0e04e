/*
 * Click handler that forwards every click to the bookmark settings activity's back handling, so
 * the clicked view acts like the system back key.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.bookmark_settings_activity;

public class BackClickListener implements View.OnClickListener {

    public final bookmark_settings_activity activity;
    public BackClickListener(bookmark_settings_activity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
