/*
 * Click handler that reloads whatever page the shared static incognito WebView currently holds.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;

public class IncognitoReloadClickListener implements View.OnClickListener {
    public IncognitoReloadClickListener(activity_incognito.IncognitoTabCallbacks owner) {
    }

    @Override
    public void onClick(View view) {
        activity_incognito.webView.reload();
    }
}
