/*
 * Robolectric tests for bookmarks and history in the browser and incognito activities. They cover
 * the star button, the bookmark and history list fragments opened from the page menu, history
 * recording and clearing, and the export and import screen. The helpers drive the app the way a
 * user would: browser() resets preferences and starts the activity, load() reports a page start to
 * the browser's WebView client, and menu() clicks a popup entry by position. Rows are inserted
 * straight into BookmarkDatabase tables with add(). The activities keep their webView in a static
 * field, so tests read the last loaded URL from the class rather than the instance.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import com.torreren.browser.download.Activity.activity_setting;
import com.torreren.browser.download.Activity.bookmark_settings_activity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import static org.junit.Assert.assertNotEquals;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.adapter.HistoryAdapter;
import app.database.BookmarkDatabase;
import app.model.Bookmark;
import app.model.HistoryItem;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears the preferences and sets request_data; pageLoadRecordsHistoryOnlyWithTheSetting shows
     * that this flag turns history recording on or off. The helper then starts the browser, idles
     * so setup work finishes, and clears interstitialAd before returning.
     */
    static activity_browser browser(boolean history) {
        Prefrancemanager.prefsEditor.clear().putBoolean("request_data", history).commit();
        activity_browser a = Robolectric.buildActivity(activity_browser.class).setup().get();
        idle();
        a.interstitialAd = null;
        return a;
    }

    // A page load as the WebView reports it to the browser's own clients
    static void load(String url) {
        activity_browser.webView.loadUrl(url);
        // Under Robolectric, loadUrl only records the URL. The browser's own client is therefore
        // told of the page start directly, and that call is what updates state such as the star
        // icon.
        shadowOf(activity_browser.webView).getWebViewClient().onPageStarted(activity_browser.webView, url, null);
    }

    static int icon(activity_browser a) {
        // Drawables are compared by the resource id they were created from, so the result can be
        // checked against R.drawable values such as iv_bookmark.
        return shadowOf(a.bookmarkIcon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Arguments alternate column name and value, so their count must be even. For example
     * ("bookmark_name", "Example", "bookmark_url", ...) fills two columns of one new row.
     */
    static void add(BookmarkDatabase db, String table, String... values) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < values.length; i += 2) {
            v.put(values[i], values[i + 1]);
        }
        db.getWritableDatabase().insert(table, null, v);
    }

    // Picks the item at a position of the popup menu opened by the menu button
    static void menu(View root, int position) {
        root.findViewById(R.id.menu_button).performClick();
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup content may be the ListView itself or a container whose first child is the
        // list.
        ListView list = content instanceof ListView ? (ListView) content : (ListView) content.getChildAt(0);
        list.performItemClick(null, position, 0);
        idle();
    }

    static View root(activity_browser a) {
        // The home layout's grandparent is the view that also holds the menu button.
        return (View) a.homeLayout.getParent().getParent();
    }

    static List<Fragment> fragments(FragmentActivity a) {
        return a.getSupportFragmentManager().getFragments();
    }

    static RecyclerView list(Fragment f, int id) {
        // Measuring and laying out the RecyclerView makes it create the child rows that the tests
        // read.
        RecyclerView r = f.getView().findViewById(id);
        r.measure(0, 0);
        r.layout(0, 0, 480, 800);
        return r;
    }

    static void back(Fragment f, int toolbar) {
        Toolbar t = f.getView().findViewById(toolbar);
        // Clicks every ImageButton in the toolbar, including its navigation arrow, then idles so
        // the fragment is removed.
        for (int i = 0; i < t.getChildCount(); i++) {
            if (t.getChildAt(i) instanceof ImageButton) {
                t.getChildAt(i).performClick();
            }
        }
        idle();
    }

    @Test
    public void starAddsTheEditedBookmarkThenRemovesItAndCancelAddsNothing() {
        activity_browser a = browser(false);
        load("https://example.com/");
        // A page that has no bookmark shows the unbookmark icon.
        assertEquals(R.drawable.iv_unbookmark, icon(a));
        // Tapping the star on a page with no bookmark opens an edit dialog prefilled with the page
        // URL. The saved bookmark takes the edited title and URL, not the page's own.
        a.bookmarkIcon.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText title = d.findViewById(R.id.bookmark_edit_title);
        EditText url = d.findViewById(R.id.bookmark_edit_url);
        assertEquals("https://example.com/", url.getText().toString());
        title.setText("Mine");
        url.setText("https://example.com/a");
        d.findViewById(R.id.bookmark_done).performClick();
        assertFalse(d.isShowing());
        List<Bookmark> saved = a.bookmarkDb.getBookmarks();
        assertEquals(1, saved.size());
        assertEquals("Mine", saved.get(0).name);
        assertEquals("https://example.com/a", saved.get(0).url);
        assertEquals(R.drawable.iv_bookmark, icon(a));

        // Loading the edited URL finds the saved bookmark, so the star shows as bookmarked. A tap
        // then deletes it at once, with no dialog.
        load("https://example.com/a");
        assertEquals(R.drawable.iv_bookmark, icon(a));
        a.bookmarkIcon.performClick();
        assertTrue(a.bookmarkDb.getBookmarks().isEmpty());
        assertEquals(R.drawable.iv_unbookmark, icon(a));

        a.bookmarkIcon.performClick();
        d = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and saves nothing.
        d.findViewById(R.id.bookmark_cancel).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.bookmarkDb.getBookmarks().isEmpty());
    }

    @Test
    public void bookmarkListFromThePageMenuOpensARowAndTheArrowCloses() {
        activity_browser a = browser(false);
        // Menu position 1 opens the bookmark list fragment. With no rows, it shows the empty view
        // and hides the list.
        menu(root(a), 1);
        Fragment f = fragments(a).get(0);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.no_bookmark).getVisibility());
        assertEquals(View.GONE, f.getView().findViewById(R.id.recycle_bookmark).getVisibility());
        back(f, R.id.toolbar_bookmark);
        assertTrue(fragments(a).isEmpty());

        // The row is added after the first list has closed, and it appears once the list is opened
        // again.
        add(a.bookmarkDb, "Bookmark", "bookmark_name", "Example", "bookmark_url", "https://example.com/", "bookmark_image", "null");
        menu(root(a), 1);
        f = fragments(a).get(0);
        RecyclerView r = list(f, R.id.recycle_bookmark);
        assertEquals("Example", ((TextView) r.getChildAt(0).findViewById(R.id.bookmark_name)).getText().toString());
        // Tapping a row loads its URL into the page and removes the list fragment.
        r.getChildAt(0).performClick();
        idle();
        assertEquals("https://example.com/", shadowOf(activity_browser.webView).getLastLoadedUrl());
        assertTrue(fragments(a).isEmpty());

        activity_incognito i = Robolectric.buildActivity(activity_incognito.class).setup().get();
        idle();
        i.interstitialAd = null;
        // The menu button here is found from the root view of the incognito webView.
        menu((View) activity_incognito.webView.getRootView(), 1);
        r = list(fragments(i).get(0), R.id.recycle_bookmark);
        // The incognito list reads the same stored bookmark and loads it into the incognito
        // activity's own webView.
        r.getChildAt(0).performClick();
        idle();
        assertEquals("https://example.com/", shadowOf(activity_incognito.webView).getLastLoadedUrl());
        assertTrue(fragments(i).isEmpty());
    }

    @Test
    public void incognitoListsRecreatedWithTheirActivityStillOpenRowsInIncognito() {
        ActivityController<activity_incognito> c = Robolectric.buildActivity(activity_incognito.class).setup();
        idle();
        // A separate database helper on the incognito activity writes the rows that both lists
        // will read.
        BookmarkDatabase db = new BookmarkDatabase(c.get());
        add(db, "Bookmark", "bookmark_name", "B", "bookmark_url", "https://b.example/", "bookmark_image", "null");
        add(db, "History", "history_name", "H", "history_url", "https://h.example/", "history_date", "01-01-2024");
        c.get().interstitialAd = null;
        menu((View) activity_incognito.webView.getRootView(), 1);
        // The activity is recreated while the list is showing. The restored fragment must still
        // load its row into the incognito webView.
        c.recreate();
        idle();
        list(fragments(c.get()).get(0), R.id.recycle_bookmark).getChildAt(0).performClick();
        idle();
        assertEquals("https://b.example/", shadowOf(activity_incognito.webView).getLastLoadedUrl());

        c.get().interstitialAd = null;
        // Menu position 2 opens the history list, which is also recreated before a row is tapped.
        menu((View) activity_incognito.webView.getRootView(), 2);
        c.recreate();
        idle();
        // Row 0 is the date header
        list(fragments(c.get()).get(0), R.id.recycler_history).getChildAt(1).performClick();
        idle();
        assertEquals("https://h.example/", shadowOf(activity_incognito.webView).getLastLoadedUrl());
    }

    @Test
    public void pageLoadRecordsHistoryOnlyWithTheSetting() {
        // A small bitmap is enough to fire the page-icon callback by hand. History is checked only
        // after that callback.
        Bitmap icon = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        activity_browser a = browser(false);
        load("https://example.com/");
        shadowOf(activity_browser.webView).getWebChromeClient().onReceivedIcon(activity_browser.webView, icon);
        // With request_data false, nothing is recorded.
        assertTrue(a.bookmarkDb.getHistory().isEmpty());

        a = browser(true);
        load("https://example.com/");
        shadowOf(activity_browser.webView).getWebChromeClient().onReceivedIcon(activity_browser.webView, icon);
        // Firing the icon callback twice for one page load still leaves a single history row.
        shadowOf(activity_browser.webView).getWebChromeClient().onReceivedIcon(activity_browser.webView, icon);
        List<HistoryItem> h = a.bookmarkDb.getHistory();
        assertEquals(1, h.size());
        assertEquals("https://example.com/", h.get(0).url);
        // The stored date is today's date in dd-MM-yyyy form.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), h.get(0).date);
    }

    @Test
    public void exitCleanupEmptiesHistory() {
        activity_browser a = browser(true);
        add(a.bookmarkDb, "History", "history_name", "A", "history_url", "https://a.example/", "history_date", "01-01-2024");
        // Turning on history_exit makes leaving with back empty the History table while the
        // activity finishes.
        Prefrancemanager.prefsEditor.putBoolean("history_exit", true).commit();
        a.onBackPressed();
        idle();
        assertTrue(a.isFinishing());
        assertTrue(a.bookmarkDb.getHistory().isEmpty());
    }

    @Test
    public void historyListNewestFirstUnderDatesOpensClearsAndCloses() {
        activity_browser a = browser(true);
        // The rows are inserted as A, B, C. The list groups entries under each date string in
        // order of first appearance, newest entry first, giving: 01-01-2024, C, A, then
        // 02-01-2024, B.
        add(a.bookmarkDb, "History", "history_name", "A", "history_url", "https://a.example/", "history_date", "01-01-2024");
        add(a.bookmarkDb, "History", "history_name", "B", "history_url", "https://b.example/", "history_date", "02-01-2024");
        add(a.bookmarkDb, "History", "history_name", "C", "history_url", "https://c.example/", "history_date", "01-01-2024");
        menu(root(a), 2);
        Fragment f = fragments(a).get(0);
        RecyclerView r = list(f, R.id.recycler_history);
        // The adapter's items mix date strings as header rows with HistoryItem entries.
        List<Object> rows = ((HistoryAdapter) r.getAdapter()).items;
        assertEquals("01-01-2024", rows.get(0));
        assertEquals("C", ((HistoryItem) rows.get(1)).name);
        assertEquals("A", ((HistoryItem) rows.get(2)).name);
        assertEquals("02-01-2024", rows.get(3));
        assertEquals("B", ((HistoryItem) rows.get(4)).name);
        // The first visible child is the date header TextView, so the first entry is child 1.
        assertEquals("01-01-2024", ((TextView) r.getChildAt(0)).getText().toString());
        r.getChildAt(1).performClick();
        idle();
        assertEquals("https://c.example/", shadowOf(activity_browser.webView).getLastLoadedUrl());
        assertTrue(fragments(a).isEmpty());

        menu(root(a), 2);
        f = fragments(a).get(0);
        // The clear button empties the table, shows the no_history view and hides itself.
        f.getView().findViewById(R.id.clear_history).performClick();
        assertTrue(a.bookmarkDb.getHistory().isEmpty());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.no_history).getVisibility());
        assertEquals(View.GONE, f.getView().findViewById(R.id.clear_history).getVisibility());
        back(f, R.id.toolbar_history);
        assertTrue(fragments(a).isEmpty());
    }
    @Test
    public void bookmarkSettingsClearExportIntoAMissingFolderAndImportReplacing() throws Exception {
        // In the settings hub, bookmark_txt starts the bookmark settings screen, and the captured
        // intent is used to build it.
        activity_setting hub = Robolectric.buildActivity(activity_setting.class).setup().get();
        hub.findViewById(R.id.bookmark_txt).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        bookmark_settings_activity s = Robolectric.buildActivity(bookmark_settings_activity.class, open).setup().get();
        add(s.bookmarkDb, "Bookmark", "bookmark_name", "Kept", "bookmark_url", "https://kept.example/");

        File folder = new File(Prefrancemanager.getExportPath());
        new File(folder, "old.txt").delete();
        // The export folder is removed first; old.txt is deleted beforehand because File.delete
        // does not remove a non-empty folder. The export must then create the missing folder
        // itself.
        folder.delete();
        s.findViewById(R.id.export_bookmark).performClick();
        // Export writes the bookmark database as fast_browser.db inside the export folder and
        // shows a toast.
        File exported = new File(folder, "fast_browser.db");
        assertTrue(exported.isFile());
        assertEquals("Exported successfully...!", ShadowToast.getTextOfLatestToast());

        s.findViewById(R.id.clear_bookmark).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(s.bookmarkDb.getBookmarks().isEmpty());
        add(s.bookmarkDb, "Bookmark", "bookmark_name", "Other", "bookmark_url", "https://other.example/");

        s.findViewById(R.id.import_bookmark).performClick();
        // Import first asks for storage permission with request code 102. The started intent is
        // checked not to be a content picker, so no picker opens before the grant.
        assertEquals(102, shadowOf(s).getLastRequestedPermission().requestCode);
        assertNotEquals(Intent.ACTION_GET_CONTENT, shadowOf(s).getNextStartedActivityForResult().intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant, the picker is started with request code 100 and ACTION_GET_CONTENT.
        s.onRequestPermissionsResult(102, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returning the exported file replaces the current rows. Other is gone, and only Kept,
        // taken from the export, remains.
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exported)));
        List<Bookmark> now = s.bookmarkDb.getBookmarks();
        assertEquals(1, now.size());
        assertEquals("Kept", now.get(0).name);
    }
}
