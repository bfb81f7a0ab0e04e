package app.browser.listeners;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.Utils.Prefrancemanager;

/**
 * Hands incognito downloads to the system DownloadManager; userAgent and contentLength are not
 * used.
 */
public class IncognitoDownloadStartListener implements DownloadListener {
    /**
     * Only the activity of these callbacks is used, to reach the download service.
     */
    public final activity_incognito.IncognitoTabCallbacks browser;

    public IncognitoDownloadStartListener(activity_incognito.IncognitoTabCallbacks browser) {
        this.browser = browser;
    }

    // capture download request in incognito mode
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // creating download request
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Lets the media scanner index the finished file.
        request.allowScanningByMediaScanner();
        // The notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The same path setting the normal browser uses, so both modes save into one folder.
        String useDirectory = Prefrancemanager.getDownloadPath();
        // setDestinationInExternalPublicDir takes a path relative to external storage, so the
        // external storage prefix is removed; for example, "/storage/emulated/0/Download" becomes
        // "Download".
        String root = Environment.getExternalStorageDirectory().getPath() + "/";
        // replace removes every occurrence of the prefix. A path that lacks it is passed
        // unchanged.
        if (useDirectory.contains(root))
            useDirectory = useDirectory.replace(root, "");
        // The file name is guessed from the URL, Content-Disposition and MIME type.
        request.setDestinationInExternalPublicDir(useDirectory, URLUtil.guessFileName(url, contentDisposition, mimetype));

        // hand the request to the download manager
        DownloadManager downloadManager = (DownloadManager) browser.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned download id is not kept; the download then runs in the system service.
        downloadManager.enqueue(request);
    }
}
