/*
 * Robolectric tests covering where browser downloads go and what the downloads screen lists. The
 * first test checks that pages in the normal and incognito activities hand a file to the system
 * download manager, with a destination in the downloads folder. The second opens the downloads
 * screen from the page menu and checks it lists only plain files, by name and date, and that the
 * toolbar arrow closes it. The third checks that a missing folder gives an empty list until the
 * start screen's permission result creates it. Each test first clears the shared preferences
 * editor so no earlier setting carries over.
 */
package app.browser.base.core.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity_Start;
import com.torreren.browser.download.Activity.activity_download;
import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Runs every task queued on the main looper, so work posted during setup or a click finishes
     * before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The page's download listener hands the file to the download manager, into the download folder
    static void download(WebView page, int count) {
        shadowOf(page).getDownloadListener().onDownloadStart("https://example.com/get?id=1", "agent",
                "attachment; filename=\"report.pdf\"", "application/pdf", 10);
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Requests pile up in the shadow download manager within one test. So count is the
        // expected total, and the newest request sits at index count - 1; the incognito download
        // in the first test therefore passes 2.
        assertEquals(count, shadowOf(dm).getRequestCount());
        DownloadManager.Request r = shadowOf(dm).getRequest(count - 1);
        assertEquals("https://example.com/get?id=1", shadowOf(r).getUri().toString());
        // Only the end of the path is compared, because the base storage directory comes from the
        // test environment.
        assertTrue(shadowOf(r).getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/report.pdf"));
    }

    static RecyclerView rows(activity_download d) {
        RecyclerView r = d.findViewById(R.id.download_recyclerview);
        // A RecyclerView creates no child rows until it is measured and laid out. The 480 by 800
        // frame gives getChildAt(0) a row to return.
        r.measure(0, 0);
        r.layout(0, 0, 480, 800);
        return r;
    }

    @Test
    public void downloadsFromNormalAndIncognitoPagesGoToTheDownloadFolder() {
        // Clearing the preferences first stops settings saved by another test from changing how
        // the browser starts.
        Prefrancemanager.prefsEditor.clear().commit();
        Robolectric.buildActivity(activity_browser.class).setup();
        idle();
        download(activity_browser.webView, 1);
        Robolectric.buildActivity(activity_incognito.class).setup();
        idle();
        download(activity_incognito.webView, 2);
    }

    @Test
    public void downloadsScreenFromThePageMenuListsFilesWithoutDbAndBackCloses() throws Exception {
        Prefrancemanager.prefsEditor.clear().commit();
        activity_browser a = Robolectric.buildActivity(activity_browser.class).setup().get();
        idle();
        // interstitialAd is cleared before the menu is used; the BookmarksTest helpers do the
        // same.
        a.interstitialAd = null;
        ((View) a.homeLayout.getParent().getParent()).findViewById(R.id.menu_button).performClick();
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content view may be the ListView itself or a container whose first child is
        // the list, so both shapes are handled.
        ListView menu = content instanceof ListView ? (ListView) content : (ListView) content.getChildAt(0);
        // Position 4 of the page menu is the entry that starts the downloads screen, as the intent
        // check below confirms.
        menu.performItemClick(null, 4, 0);
        idle();
        // The captured intent is reused to build activity_download, so the screen starts exactly
        // as the menu asked.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(activity_download.class.getName(), open.getComponent().getClassName());

        File folder = new File(Prefrancemanager.getDownloadPath());
        folder.mkdirs();
        File file = new File(folder, "report.pdf");
        file.createNewFile();
        file.setLastModified(1700000000000L);
        // A file with the database's name and a subfolder sit beside report.pdf. The item count of
        // 1 below shows that only the plain file is listed.
        new File(folder, "fast_browser.db").createNewFile();
        new File(folder, "sub").mkdir();
        activity_download d = Robolectric.buildActivity(activity_download.class, open).setup().get();
        RecyclerView r = rows(d);
        assertEquals(1, r.getAdapter().getItemCount());
        assertEquals("report.pdf", ((TextView) r.getChildAt(0).findViewById(R.id.download_name)).getText().toString());
        // The date column shows the file's last-modified time in dd-MM-yyyy form. The expected
        // text is built with the same pattern and default time zone.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date(1700000000000L)),
                ((TextView) r.getChildAt(0).findViewById(R.id.download_date)).getText().toString());

        Toolbar t = d.findViewById(R.id.download_toolbar);
        // Clicks every ImageButton child of the toolbar, which includes its navigation arrow. The
        // screen must be finishing afterwards.
        for (int i = 0; i < t.getChildCount(); i++) {
            if (t.getChildAt(i) instanceof ImageButton) {
                t.getChildAt(i).performClick();
            }
        }
        assertTrue(d.isFinishing());
    }

    @Test
    public void missingFolderListsNothingUntilTheStartScreenCreatesItEmpty() {
        Prefrancemanager.prefsEditor.clear().commit();
        File folder = new File(Prefrancemanager.getDownloadPath());
        // With the folder gone, the downloads screen reads a missing path and must show zero rows.
        folder.delete();
        assertEquals(0, rows(Robolectric.buildActivity(activity_download.class).setup().get()).getAdapter().getItemCount());

        Activity_Start start = Robolectric.buildActivity(Activity_Start.class).setup().get();
        // Creating the start screen does not make the folder by itself. Only the permission result
        // with both storage permissions granted does that.
        assertFalse(folder.exists());
        start.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(folder.isDirectory());
        assertEquals(0, rows(Robolectric.buildActivity(activity_download.class).setup().get()).getAdapter().getItemCount());
    }
}
