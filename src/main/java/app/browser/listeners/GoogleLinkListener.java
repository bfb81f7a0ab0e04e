/*
 * Click handler that loads a fixed search site's home page into the incognito screen's static
 * WebView on every click.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;

public class GoogleLinkListener implements View.OnClickListener {

    public GoogleLinkListener(activity_incognito.PageSetup parent) {
    }

    @Override
    public void onClick(View v) {
        activity_incognito.webView.loadUrl("https://www.google.com/");
    }
}
