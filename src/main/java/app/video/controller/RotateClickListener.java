/*
 * Handles the player's rotate control: it reads the ad click count, flips the requested
 * orientation between portrait and sensor landscape, and shows the controller again.
 */
package app.video.controller;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.torreren.browser.download.videoplayer.Activity_VideoPlayer;

/**
 * Turns the player between portrait and landscape, then shows the bars again.
 */
public class RotateClickListener implements View.OnClickListener {
    public VideoController controller;

    public RotateClickListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.adClickCounter.readAdClickCount();
        Activity_VideoPlayer player = controller.player;
        // Any orientation other than portrait, unspecified included, switches to portrait, so a
        // first tap from the default state goes to portrait.
        if (player.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        controller.show();
    }
}
