/*
 * Relays WebView page events to the browser activity reached through the callback's activity
 * field. Load progress drives the progress bar and, once the load completes, reveals the shared
 * static webView. Page titles become the activity title. The first favicon received while the
 * activity's shouldSaveHistory flag is set becomes a History row, which is written only when
 * Prefrancemanager.isRequestData() also returns true.
 */
package app.browser.listeners;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Utils.Prefrancemanager;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BrowserChromeClient extends WebChromeClient {
    /**
     * Only its activity field is used here, for the progress bar, the loading view, the title, the
     * history flag and bookmarkDb.
     */
    public final activity_browser.BrowserTabCallbacks browserCallback;

    public BrowserChromeClient(
        activity_browser.BrowserTabCallbacks browserCallback) {
        this.browserCallback = browserCallback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // WebView reports progress from 0 to 100, and the bar is made visible on every update so
        // that a new load shows it again after the previous load hid it at 100.
        this.browserCallback.activity.progressBar.setVisibility(VISIBLE);
        this.browserCallback.activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            this.browserCallback.activity.progressBar.setVisibility(GONE);
            this.browserCallback.activity.loadingView.setVisibility(GONE);
            activity_browser.webView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        this.browserCallback.activity.setTitle(title);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
        // The history entry is written once per load, with the favicon as Base64 PNG
        if (this.browserCallback.activity.shouldSaveHistory) {
            // The flag is cleared before the write and whether or not isRequestData passes. Later
            // icon callbacks therefore add no duplicate rows, and a load skipped by the preference
            // gets no row at all.
            this.browserCallback.activity.shouldSaveHistory = false;
            String title = webView.getTitle();
            String url = webView.getUrl();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            // Base64.DEFAULT wraps the encoded PNG across several lines.
            String image = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            // The date is kept as day-first text, so sorting history_date as strings does not give
            // chronological order.
            String date = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
            if (Prefrancemanager.isRequestData()) {
                SQLiteDatabase writableDatabase = this.browserCallback.activity.bookmarkDb.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("history_name", title);
                contentValues.put("history_url", url);
                contentValues.put("history_image", image);
                contentValues.put("history_date", date);
                writableDatabase.insert("History", null, contentValues);
                writableDatabase.close();
            }
        }
    }
}
