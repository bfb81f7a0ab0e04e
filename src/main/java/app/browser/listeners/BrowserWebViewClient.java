/*
 * WebViewClient for the regular browser activity that keeps the toolbar in step with page loads
 * and filters ad requests. onPageStarted hides the home layout, flags the visit for history, and
 * reloads the bookmark list from the database to pick the bookmark icon. onPageFinished writes the
 * URL or the title into the URL box, as the preference says. shouldInterceptRequest answers ad
 * URLs with AdBlocker's blocked response and lets every other request load normally.
 */
package app.browser.listeners;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import app.ads.filter.AdBlocker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BrowserWebViewClient extends WebViewClient {

    public final activity_browser.BrowserTabCallbacks owner;

    public BrowserWebViewClient(activity_browser.BrowserTabCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // shouldSaveHistory is only set here; recording the visit is left to the activity.
        owner.activity.shouldSaveHistory = true;
        // A page that starts loading is shown in place of the home page.
        owner.activity.homeLayout.setVisibility(View.GONE);

        //Add all the bookmarks to the list
        owner.activity.bookmarkList.clear();
        owner.activity.bookmarkList.addAll(owner.activity.bookmarkDb.getBookmarks());

        boolean isBooked = false;

        // The match is an exact string compare with the starting URL, so a bookmark that differs
        // by a trailing slash or a fragment does not count.
        for (int i = 0; i < owner.activity.bookmarkList.size(); i++) {
            if (owner.activity.bookmarkList.get(i).url.equals(url)) {
                isBooked = true;
            }
        }

        if (isBooked) {
            owner.activity.bookmarkIcon.setImageResource(R.drawable.iv_bookmark);
        } else {
            owner.activity.bookmarkIcon.setImageResource(R.drawable.iv_unbookmark);
        }

        // While loading, the box shows the title; onPageFinished may replace it once the load
        // completes.
        owner.activity.urlBox.setText(activity_browser.webView.getTitle());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //Check what should be displayed (Domain name or url etc)
        switch (Prefrancemanager.getUrlBox()) {
            // Domain (default) and URL both write the full URL. Any other stored value leaves the
            // box as onPageStarted set it.
            case "Domain (default)":
            case "URL":
                owner.activity.urlBox.setText(activity_browser.webView.getUrl());
                break;
            case "Title":
                owner.activity.urlBox.setText(activity_browser.webView.getTitle());
                break;
        }
    }

    /**
     * Remembers each URL's ad verdict, so AdBlocker.isAd runs at most once per distinct URL. The
     * WebView asks from several threads at once, so the map is a concurrent one.
     */
    public Map<String, Boolean> adblockCache = new ConcurrentHashMap<>();

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        boolean ad;
        // With ad blocking off, or below Lollipop, no check runs, nothing is cached and every
        // request loads normally.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !Prefrancemanager.prefs.getBoolean("adblock",false)) {
            ad = false;
        } else if (!adblockCache.containsKey(request.getUrl().toString())) {
            ad = AdBlocker.isAd(request.getUrl().toString());
            adblockCache.put(request.getUrl().toString(), ad);
        } else {
            ad = adblockCache.get(request.getUrl().toString());
        }
        // The default super implementation returns null, which lets the WebView fetch the resource
        // itself; the blocked response takes the place of the real one.
        return ad ? AdBlocker.blockedResponse() : super.shouldInterceptRequest(view, request);
    }
}
