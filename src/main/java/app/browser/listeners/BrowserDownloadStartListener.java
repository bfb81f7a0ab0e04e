/*
 * Turns a download started in the browser WebView into a system DownloadManager request. The file
 * goes to the folder set in preferences and is named from the URL, the Content-Disposition header
 * and the MIME type. The system shows a notification while the download runs and after it
 * completes.
 */
package app.browser.listeners;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class BrowserDownloadStartListener implements DownloadListener {

    public final activity_browser.BrowserTabCallbacks owner;

    public BrowserDownloadStartListener(activity_browser.BrowserTabCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        String directory = Prefrancemanager.getDownloadPath();
        String root = Environment.getExternalStorageDirectory().getPath() + "/";
        // setDestinationInExternalPublicDir takes a folder relative to external storage, so an
        // absolute preference path loses its storage-root prefix. For example, root
        // "/storage/emulated/0/" turns "/storage/emulated/0/Download" into "Download"; a path
        // without the root passes through unchanged.
        request.setDestinationInExternalPublicDir(directory.contains(root) ? directory.replace(root, "") : directory, URLUtil.guessFileName(url, contentDisposition, mimetype));

        // enqueue hands the request to the system service and returns at once; the transfer
        // carries on outside this activity.
        DownloadManager manager = (DownloadManager) owner.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
