/*
 * Forwards a click on the view it is set on to onBackPressed of the held activity_download, so the
 * button acts like the system back key.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_download;

public class DownloadBackClickListener implements View.OnClickListener {
    public final activity_download activity;

    public DownloadBackClickListener(activity_download activity) {
        this.activity = activity;
    }

    // on back button clicked
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
