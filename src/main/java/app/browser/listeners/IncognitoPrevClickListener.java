package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;

/**
 * The callbacks argument is never stored; only the shared incognito webView is used.
 */
public class IncognitoPrevClickListener implements View.OnClickListener {
    public IncognitoPrevClickListener(activity_incognito.IncognitoTabCallbacks callbacks) {
    }

    // on clicking the previous button navigate to the previous match while searching current page
    @Override
    public void onClick(View v) {
        // false steps backward through the matches of the current find.
        activity_incognito.webView.findNext(false);
    }
}
