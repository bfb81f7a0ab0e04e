package app.browser.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.Utils.Prefrancemanager;

/**
 * Marks incognito pages as loading and updates the URL box as soon as loading starts.
 */
public class PageStartWebClient extends WebViewClient {
    public final activity_incognito.IncognitoTabCallbacks browser;

    public PageStartWebClient(activity_incognito.IncognitoTabCallbacks browser) {
        this.browser = browser;
    }

    // marks the page as loading
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The base class runs before the owner's state changes.
        super.onPageStarted(view, url, favicon);
        browser.activity.pageLoading = true;
        // A page from a home tile, a bookmark or the history list shows instead of the home view
        browser.activity.searchPanel.setVisibility(View.GONE);
        // show url or title of website in url bar when it starts to load
        String urlBar = Prefrancemanager.getUrlBox();
        // Reads the shared incognito webView, not the view argument; any setting other than the
        // three listed leaves the box unchanged.
        switch (urlBar) {
            case "Domain (default)":
            case "URL":
                browser.activity.urlView.setText(activity_incognito.webView.getUrl());
                break;
            case "Title":
                browser.activity.urlView.setText(activity_incognito.webView.getTitle());
                break;
        }
    }
}
