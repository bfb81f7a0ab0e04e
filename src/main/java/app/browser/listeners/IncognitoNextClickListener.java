package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;

public class IncognitoNextClickListener implements View.OnClickListener {
    public IncognitoNextClickListener(activity_incognito.IncognitoTabCallbacks callbacks) {
    }

    // on clicking the next button navigate to the next match while searching current page
    @Override
    public void onClick(View v) {
        // true steps to the next match; the callbacks argument is never stored.
        activity_incognito.webView.findNext(true);
    }
}
