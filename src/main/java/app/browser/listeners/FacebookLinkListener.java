/*
 * Click handler that points the incognito screen's static WebView at a fixed site home page,
 * starting a fresh load on each click.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;

public class FacebookLinkListener implements View.OnClickListener {

    public FacebookLinkListener(activity_incognito.PageSetup parent) {
    }

    @Override
    public void onClick(View v) {
        activity_incognito.webView.loadUrl("https://www.facebook.com/");
    }
}
