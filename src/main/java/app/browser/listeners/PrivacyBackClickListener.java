/*
 * Makes the privacy screen's back button act like the system back key by calling the activity's
 * onBackPressed.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_privacy;

public class PrivacyBackClickListener implements View.OnClickListener {

    public final activity_privacy owner;

    public PrivacyBackClickListener(activity_privacy owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onBackPressed();
    }
}
