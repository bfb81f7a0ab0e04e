/*
 * Button click handler that closes the about screen by passing the click to the activity's own
 * back handling, as if back were pressed.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.app_about_activity;

public class AboutBackListener implements View.OnClickListener {

    private final app_about_activity activity;

    public AboutBackListener(app_about_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
