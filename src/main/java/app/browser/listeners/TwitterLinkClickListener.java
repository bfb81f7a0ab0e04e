/*
 * Loads a fixed social network home page into the incognito activity's shared static WebView
 * whenever the view is clicked.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;

public class TwitterLinkClickListener implements View.OnClickListener{

    public TwitterLinkClickListener(activity_incognito.IncognitoCallbacks owner){


    }
    @Override
    public void onClick(View v) {
        activity_incognito.webView.loadUrl("https://twitter.com/?hl=en");
    }
}
