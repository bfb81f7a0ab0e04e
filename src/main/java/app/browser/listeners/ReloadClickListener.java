/*
 * Reloads whatever page the browser activity's shared static WebView currently holds.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

public class ReloadClickListener implements View.OnClickListener{

    public ReloadClickListener(activity_browser.BrowserTabCallbacks owner){

    }
    @Override
    public void onClick(View v) {
        activity_browser.webView.reload();
    }
}
