package app.browser.listeners;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.torreren.browser.download.Activity.activity_incognito;

import de.mrapp.android.tabswitcher.Tab;

/**
 * Finalises tab removal once the undo snackbar goes away.
 */
public class IncognitoSnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {

    public final activity_incognito owner;
    public final Tab[] tabs;

    public IncognitoSnackbarCallback(activity_incognito owner, Tab[] tabs) {
        this.owner = owner;
        this.tabs = tabs;
        }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // Every way of dismissing it but the snackbar's action makes the removal permanent.
        if (event == DISMISS_EVENT_ACTION) {
            // Dismissed through the snackbar's action: the tabs are left as they are
        } else {
            // Each tab's saved state is cleared in the switcher and then discarded from tabHolder.
            for (Tab tab : tabs) {
                owner.tabSwitcher.clearSavedState(tab);
                owner.tabHolder.discard(tab);
            }
        }
    }
}
