/*
 * Robolectric tests that drive the browser, search and incognito screens through clicks,
 * address-box typing, the page popup menu and the callbacks of the WebView's registered clients.
 * Each test builds its browser through browser(), which resets the shared preferences and records
 * the activity in last. After every test, endPreviewWorker uses last to reach the tab switcher's
 * preview thread pool by reflection, stop it and join its threads. Tests that build another screen
 * with a switcher call shutPreviewWorker on it directly.
 */
package com.torreren.browser.download.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.history.BookmarkFragment;
import app.history.HistoryFragment;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * Runs every task queued on the main looper, so work posted by clicks, setup or the ad
     * callbacks has happened before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static activity_browser last;

    // The browser as the search screen opens it; withAd keeps the interstitial that loads at start
    private static activity_browser browser(boolean withAd, String... prefs) {
        // Clearing first keeps settings written by an earlier test, or earlier in the same test,
        // from carrying over into this activity.
        Prefrancemanager.prefsEditor.clear();
        // prefs are key/value pairs, so browser(false, "search_engine", "Bing") stores one string;
        // an odd count throws ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < prefs.length; i += 2) {
            Prefrancemanager.prefsEditor.putString(prefs[i], prefs[i + 1]);
        }
        Prefrancemanager.prefsEditor.commit();
        activity_browser a = Robolectric.buildActivity(activity_browser.class).setup().get();
        idle();
        // The field is cleared only after idle(), so the ad has already loaded; with it gone the
        // activity behaves as if no interstitial were ready.
        if (!withAd) {
            a.interstitialAd = null;
        }
        return last = a;
    }

    /**
     * Reads the static webView at each call, so after a new tab is added it returns the shadow of
     * that tab's view, not the first one.
     */
    private static ShadowWebView page() {
        return shadowOf(activity_browser.webView);
    }

    /**
     * Searches from two levels above homeLayout so buttons outside it, such as the page toolbar
     * and find bar, are found; an unknown id ends in a NullPointerException.
     */
    private static void click(activity_browser a, int id) {
        ((View) a.homeLayout.getParent().getParent()).findViewById(id).performClick();
    }

    /**
     * Firing IME_ACTION_GO runs the activity's editor-action handling, as pressing Go on the
     * keyboard would.
     */
    private static void type(activity_browser a, String text) {
        a.urlBox.setText(text);
        a.urlBox.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    // Opens the page menu from its button and picks the item at the position of R.menu.web_menu
    private static void menu(activity_browser a, int position) {
        click(a, R.id.menu_button);
        // The popup's content view is either the list itself or a container whose first child is
        // the list; both shapes are handled.
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : (ListView) content.getChildAt(0);
        list.performItemClick(null, position, 0);
        idle();
    }

    // Taps the switcher's shown toolbar: its new-tab icon (id 0) or an item of its menu
    static void tapToolbar(TabSwitcher switcher, int id) {
        // Only the first toolbar is used, and the asserts fail the test if the switcher is not
        // currently showing it.
        Toolbar toolbar = switcher.getToolbars()[0];
        assertTrue(switcher.areToolbarsShown());
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        if (id == 0) {
            // Every ImageButton among the toolbar's touchables is clicked, not just the first one
            // found.
            for (View v : toolbar.getTouchables()) {
                if (v instanceof ImageButton) {
                    v.performClick();
                }
            }
        } else {
            // showOverflowMenu returns true only if the menu opened; its list rows are MenuItems
            // matched by id, and if none matches nothing is clicked.
            assertTrue(toolbar.showOverflowMenu());
            idle();
            ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            for (int i = 0; i < list.getCount(); i++) {
                if (((MenuItem) list.getItemAtPosition(i)).getItemId() == id) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        idle();
    }

    /**
     * Walks from the object's class up through its superclasses to the first one declaring the
     * name, then reads it after lifting access checks.
     */
    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // Object's superclass is null, so reaching it without a match rethrows instead of
                // looping forever.
                if (c.getSuperclass() == null) throw e;
            }
        }
    }

    // The switcher draws tab previews on library pool threads that prepare a Looper and never
    // loop it; Robolectric's reset between tests waits on the Looper of every live thread, so the
    // pool is ended and its threads are joined (the pool counts them out just before they end).
    @After
    public void endPreviewWorker() throws Exception {
        // last is nulled before shutting down so that, if an assertion below fails, the next test
        // does not retry the same switcher.
        if (last != null) {
            TabSwitcher switcher = last.tabSwitcher;
            last = null;
            shutPreviewWorker(switcher);
        }
    }

    static void shutPreviewWorker(TabSwitcher switcher) throws Exception {
        // Path through the switcher's private state: layout, then tabRecyclerAdapter, then
        // dataBinder, then threadPool.
        Object adapter = field(field(switcher, "layout"), "tabRecyclerAdapter");
        ExecutorService pool = (ExecutorService) field(field(adapter, "dataBinder"), "threadPool");
        // shutdownNow interrupts running workers; awaitTermination then waits up to 10 seconds and
        // fails the test if the pool is still busy.
        pool.shutdownNow();
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
        // Executors' default thread factory names threads "pool-N-thread-M", so this joins every
        // such thread in the process, including ones from other pools.
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            if (worker.getName().startsWith("pool-")) {
                worker.join(10000);
                assertFalse(worker.isAlive());
            }
        }
    }

    @Test
    public void searchScreenOpensBrowserAfterInterstitialAndBackLeaves() {
        // The search screen keeps its interstitial here, so the first tap waits for the ad step
        // before starting the browser.
        activity_search s = Robolectric.buildActivity(activity_search.class).setup().get();
        idle();
        assertNotNull(s.interstitialAd);
        s.findViewById(R.id.search_layout).performClick();
        // Nothing is started before idle(); the browser intent appears only after the queued ad
        // work has run.
        assertNull(shadowOf(s).getNextStartedActivity());
        idle();
        assertEquals(activity_browser.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // The second tap starts the browser at once, since the ad step has already been used.
        s.findViewById(R.id.search_layout).performClick();
        assertEquals(activity_browser.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.onBackPressed();
        assertTrue(s.isFinishing());

        // A fresh search screen still holds its ad, so back does not finish right away but only
        // after the looper runs.
        activity_search withAd = Robolectric.buildActivity(activity_search.class).setup().get();
        idle();
        withAd.onBackPressed();
        assertFalse(withAd.isFinishing());
        idle();
        assertTrue(withAd.isFinishing());
    }

    @Test
    public void addressBarLoadsUrlOrSearchesWords() {
        activity_browser a = browser(false);
        assertEquals(View.VISIBLE, a.homeLayout.getVisibility());
        type(a, "example.com");
        assertEquals("http://example.com/", page().getLastLoadedUrl());
        assertEquals(View.GONE, a.homeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity_browser.webView.getVisibility());
        // Text with spaces goes to the search engine, with each space encoded as %20.
        type(a, "cats and dogs");
        assertEquals("https://www.google.com/search?q=cats%20and%20dogs", page().getLastLoadedUrl());

        // A new activity reads the "search_engine" preference, so "Bing" switches the search URL.
        a = browser(false, "search_engine", "Bing");
        type(a, "cats");
        assertEquals("https://www.bing.com/search?q=cats", page().getLastLoadedUrl());
    }

    @Test
    public void homeTilesLoadTheirPages() {
        activity_browser a = browser(false);
        // tiles and hosts are paired by index; each click only needs its host name somewhere in
        // the loaded URL.
        int[] tiles = {R.id.google, R.id.facebook, R.id.instagram, R.id.twitter, R.id.youtube};
        String[] hosts = {"google", "facebook", "instagram", "twitter", "youtube"};
        for (int i = 0; i < tiles.length; i++) {
            click(a, tiles[i]);
            assertTrue(page().getLastLoadedUrl().contains(hosts[i]));
        }
    }

    @Test
    public void pageLoadShowsProgressTitleAddressStarAndBlocksAds() throws Exception {
        // With "url_box" set to "URL", the address box shows the page URL once onPageFinished
        // runs.
        activity_browser a = browser(false, "url_box", "URL");
        ContentValues bookmark = new ContentValues();
        bookmark.put("bookmark_name", "Example");
        bookmark.put("bookmark_url", "https://example.com/");
        bookmark.put("bookmark_image", "null");
        // A row written straight to the Bookmark table makes the later onPageStarted for the same
        // URL show the filled bookmark icon.
        a.bookmarkDb.getWritableDatabase().insert("Bookmark", null, bookmark);
        // loadingView is made visible so the progress-100 step can be seen hiding it.
        a.loadingView.setVisibility(View.VISIBLE);

        WebView view = activity_browser.webView;
        view.loadUrl("https://example.com/");
        // The page callbacks are invoked by hand on the clients the activity registered on its
        // WebView.
        page().getWebViewClient().onPageStarted(view, "https://example.com/", null);
        assertEquals(View.GONE, a.homeLayout.getVisibility());
        assertEquals(R.drawable.iv_bookmark, shadowOf(a.bookmarkIcon.getDrawable()).getCreatedFromResId());
        page().getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        assertEquals(40, a.progressBar.getProgress());
        page().getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(View.GONE, a.loadingView.getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());
        page().getWebChromeClient().onReceivedTitle(view, "Example");
        assertEquals("Example", a.getTitle().toString());
        page().getWebViewClient().onPageFinished(view, "https://example.com/");
        assertEquals("https://example.com/", a.urlBox.getText().toString());
        // A URL with no bookmark row switches the icon to the empty one.
        page().getWebViewClient().onPageStarted(view, "https://example.org/", null);
        assertEquals(R.drawable.iv_unbookmark, shadowOf(a.bookmarkIcon.getDrawable()).getCreatedFromResId());

        String ad = "https://ads.doubleclick.net/banner.js";
        // Preferences were cleared at build, so with ad blocking off the request passes through
        // and the client returns null.
        assertNull(page().getWebViewClient().shouldInterceptRequest(view, request(ad)));
        Prefrancemanager.prefsEditor.putBoolean("adblock", true).commit();
        // The block is then checked on the WebView of a tab added after "adblock" is turned on.
        a.tabSwitcher.addTab(a.createTab(1), 0, a.createRevealAnimation());
        idle();
        WebResourceResponse blocked = page().getWebViewClient().shouldInterceptRequest(activity_browser.webView, request(ad));
        assertNotNull(blocked);
        // A read of -1 means the blocked response has an empty body.
        assertEquals(-1, blocked.getData().read());
        // A non-ad URL still passes while blocking is on.
        assertNull(page().getWebViewClient().shouldInterceptRequest(activity_browser.webView, request("https://example.com/app.js")));
    }

    /**
     * Minimal request for shouldInterceptRequest; only getUrl carries data, and headers are null.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void reloadForwardHomeAndNewTabPageModes() {
        activity_browser a = browser(false, "home_page", "Default", "url_box", "URL");
        type(a, "example.com");
        click(a, R.id.reload_button);
        // The reload button is counted through the shadow's reload invocations.
        assertEquals(1, page().getReloadInvocations());

        // Home over a page without history, then forward returns to the page
        click(a, R.id.home_button);
        assertEquals(View.VISIBLE, a.homeLayout.getVisibility());
        assertEquals("", a.urlBox.getText().toString());
        click(a, R.id.forward_button);
        assertEquals(View.GONE, a.homeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity_browser.webView.getVisibility());
        assertEquals("http://example.com/", a.urlBox.getText().toString());
        // A second forward with nothing stored to return to makes no goForward call.
        click(a, R.id.forward_button);
        assertEquals(0, page().getGoForwardInvocations());
        // Once the page reports history, home calls goBack instead of showing the home layout.
        page().setCanGoBack(true);
        click(a, R.id.home_button);
        assertEquals(1, page().getGoBackInvocations());
        page().setCanGoBack(false);

        // The new-tab-page button follows "home_page": Default shows the home layout and starts
        // editing the address.
        click(a, R.id.new_tab_page_button);
        assertEquals(View.VISIBLE, a.homeLayout.getVisibility());
        assertEquals(View.GONE, activity_browser.webView.getVisibility());
        assertTrue(a.urlEditing);
        // The preference is read again at each click, so committing it mid-test changes the next
        // click's mode.
        Prefrancemanager.prefsEditor.putString("home_page", "Blank").commit();
        click(a, R.id.new_tab_page_button);
        assertEquals(View.GONE, a.homeLayout.getVisibility());
        assertEquals(View.GONE, activity_browser.webView.getVisibility());
        Prefrancemanager.prefsEditor.putString("home_page", "Webpage").commit();
        // "Webpage" loads a fixed start address and shows the WebView.
        click(a, R.id.new_tab_page_button);
        assertEquals("https://www.google.co.in/", page().getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity_browser.webView.getVisibility());
        Prefrancemanager.prefsEditor.putString("home_page", "Bookmarks").commit();
        // "Bookmarks" opens BookmarkFragment, which is only attached after idle().
        click(a, R.id.new_tab_page_button);
        idle();
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof BookmarkFragment);
    }

    @Test
    public void backGoesThroughInterstitialThenLeavesFromHome() {
        activity_browser a = browser(true);
        assertNotNull(a.interstitialAd);
        // With an ad ready, back clears pendingAction to 0 and finishes only after the queued ad
        // step runs.
        a.pendingAction = 3;
        a.onBackPressed();
        assertEquals(0, a.pendingAction);
        assertFalse(a.isFinishing());
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backClosesFindBarThenGoesBackThenShowsHomePage() {
        activity_browser a = browser(false, "home_page", "Default");
        type(a, "example.com");
        a.findLayout.setVisibility(View.VISIBLE);
        a.toolbarLayout.setVisibility(View.GONE);
        a.findInput.setText("cats");
        page().setCanGoBack(true);
        // Back first closes the find bar, restoring the toolbar and emptying the search text,
        // without going back in history.
        a.onBackPressed();
        assertEquals(View.GONE, a.findLayout.getVisibility());
        assertEquals(View.VISIBLE, a.toolbarLayout.getVisibility());
        assertEquals("", a.findInput.getText().toString());
        assertEquals(0, page().getGoBackInvocations());
        a.onBackPressed();
        assertEquals(1, page().getGoBackInvocations());
        page().setCanGoBack(false);
        // With no history left, back shows the home page and starts editing; only the next back
        // finishes.
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.homeLayout.getVisibility());
        assertEquals(View.GONE, activity_browser.webView.getVisibility());
        assertTrue(a.urlEditing);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tabsAddCloseUndoClearSwitchAndInsets() throws Exception {
        activity_browser a = browser(false);
        // The activity starts with one tab, so this menu action brings the count to 2 and
        // page-menu item 0 brings it to 3.
        a.tabSwitcher.getToolbarMenu().performIdentifierAction(R.id.add_tab_menu_item, 0);
        assertEquals(2, a.tabSwitcher.getCount());
        menu(a, 0);
        assertEquals(3, a.tabSwitcher.getCount());

        // The new-tab button opens the home page in a new tab, the copy button the current page
        type(a, "example.com");
        WebView first = activity_browser.webView;
        click(a, R.id.duplicate_tab_button);
        idle();
        assertEquals(4, a.tabSwitcher.getCount());
        // Copying the tab replaces the static webView with the new tab's view, which loads the
        // same URL.
        assertTrue(first != activity_browser.webView);
        assertEquals("http://example.com/", page().getLastLoadedUrl());
        click(a, R.id.new_tab_button);
        idle();
        assertEquals(5, a.tabSwitcher.getCount());
        assertEquals(View.VISIBLE, a.homeLayout.getVisibility());

        click(a, R.id.tabs_button);
        idle();
        assertTrue(a.tabSwitcher.isSwitcherShown());
        // The home-page tab is titled "Private Search" in the switcher.
        assertEquals("Private Search", a.tabSwitcher.getSelectedTab().getTitle().toString());
        a.onBackPressed();
        idle();
        assertFalse(a.tabSwitcher.isSwitcherShown());
        click(a, R.id.tabs_button);
        idle();
        tapToolbar(a.tabSwitcher, 0);
        assertEquals(6, a.tabSwitcher.getCount());

        a.tabSwitcher.getToolbarMenu().performIdentifierAction(R.id.remove_tab_menu_item, 0);
        idle();
        assertEquals(5, a.tabSwitcher.getCount());
        // The undo button of the Snackbar shown after a removal, found by the Material library's
        // id.
        View undo = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        undo.performClick();
        idle();
        assertEquals(6, a.tabSwitcher.getCount());

        // Closing all without undo drops the tabs' pages once the Snackbar times out
        Tab shown = a.tabSwitcher.getSelectedTab();
        assertNotNull(a.tabDecorator.getState(shown));
        click(a, R.id.tabs_button);
        idle();
        tapToolbar(a.tabSwitcher, R.id.clear_tabs_menu_item);
        assertEquals(0, a.tabSwitcher.getCount());
        // Moving the clock 10 seconds lets the Snackbar time out without undo, after which the
        // decorator has no state for the dropped tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(a.tabDecorator.getState(shown));
        // Back with no tabs left opens one new tab rather than finishing.
        a.onBackPressed();
        assertEquals(1, a.tabSwitcher.getCount());
        assertFalse(a.isFinishing());

        // Insets of left 1, top 2, right 3, bottom 4 should become the switcher's top padding of 2
        // and bottom padding of 4.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build();
        ViewCompat.dispatchApplyWindowInsets(a.tabSwitcher, insets);
        assertEquals(2, a.tabSwitcher.getPaddingTop());
        assertEquals(4, a.tabSwitcher.getPaddingBottom());
    }

    @Test
    public void tabsOpenSwitcherOnBlankHomePage() throws Exception {
        activity_browser a = browser(false, "home_page", "Blank");
        click(a, R.id.new_tab_page_button);
        click(a, R.id.tabs_button);
        idle();
        assertTrue(a.tabSwitcher.isSwitcherShown());
        assertEquals("Private Search", a.tabSwitcher.getSelectedTab().getTitle().toString());

        // The incognito screen is not built through browser(), so its preview pool is shut here by
        // hand.
        activity_incognito i = Robolectric.buildActivity(activity_incognito.class).setup().get();
        i.findViewById(R.id.home_button).performClick();
        i.findViewById(R.id.tabs_button).performClick();
        idle();
        shutPreviewWorker(i.tabSwitcher);
        assertTrue(i.tabSwitcher.isSwitcherShown());
    }

    @Test
    public void findInPageShowsBarAndCloses() {
        activity_browser a = browser(false);
        type(a, "example.com");
        // Item 7 opens the find dialog; searching with empty text only shows a toast.
        menu(a, 7);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.search).performClick();
        assertEquals("Enter search keyword!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.search_text)).setText(" cats ");
        dialog.findViewById(R.id.search).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, a.findLayout.getVisibility());
        assertEquals(View.GONE, a.toolbarLayout.getVisibility());
        assertEquals("cats", a.findInput.getText().toString());
        // Next and previous are clicked only to check they run without error.
        click(a, R.id.find_next);
        click(a, R.id.find_previous);
        click(a, R.id.find_close);
        assertEquals(View.GONE, a.findLayout.getVisibility());
        assertEquals(View.VISIBLE, a.toolbarLayout.getVisibility());
        assertEquals("", a.findInput.getText().toString());

        menu(a, 7);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pageMenuOpensScreensSharesAndCopies() {
        // This test keeps the ad: the bookmarks item records pendingAction 1, uses up the ad, and
        // opens BookmarkFragment after idle.
        activity_browser a = browser(true);
        menu(a, 1);
        assertEquals(1, a.pendingAction);
        assertNull(a.interstitialAd);
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof BookmarkFragment);
        // Back removes the fragment, leaving the manager with none.
        a.onBackPressed();
        idle();
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());

        menu(a, 2);
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof HistoryFragment);
        // Menu items 3, 4 and 5 start these screens in order.
        Class<?>[] screens = {activity_incognito.class, activity_download.class, activity_setting.class};
        for (int i = 0; i < screens.length; i++) {
            menu(a, 3 + i);
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }

        type(a, "example.com");
        // Item 6 shares the current URL as a plain ACTION_SEND text extra; item 8 copies it and
        // shows a toast.
        menu(a, 6);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://example.com/", share.getStringExtra(Intent.EXTRA_TEXT));
        menu(a, 8);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://example.com/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
    }
}
