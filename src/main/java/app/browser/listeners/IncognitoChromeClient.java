/*
 * Web chrome callbacks for the incognito screen. They drive its progress bar, reveal the page when
 * loading finishes, clear the pageLoading flag when an icon arrives, and copy the page title to
 * the screen title, all through parent.activity.
 */
package app.browser.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torreren.browser.download.Activity.activity_incognito;

public class IncognitoChromeClient extends WebChromeClient {

    private final activity_incognito.PageSetup parent;

    public IncognitoChromeClient(activity_incognito.PageSetup parent){
        this.parent = parent;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // The bar is made visible on every update, so a new load shows it again after an earlier
        // one hid it.
        parent.activity.progressBar.setVisibility(View.VISIBLE);
        parent.activity.progressBar.setProgress(newProgress);

        // Only exactly 100 counts as done. The bar and loading view then hide, and the WebView is
        // shown.
        if (newProgress == 100){
            parent.activity.progressBar.setVisibility(View.GONE);
            parent.activity.loadingView.setVisibility(View.GONE);

            activity_incognito.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);

        // The icon itself is ignored. Receiving one only clears the pageLoading flag.
        if (parent.activity.pageLoading){
            parent.activity.pageLoading = false;
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        parent.activity.setTitle(title);
    }
}
