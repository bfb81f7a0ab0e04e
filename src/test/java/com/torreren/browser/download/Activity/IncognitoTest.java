/*
 * Robolectric tests for the incognito browser screen, reached the way the app does it: from the
 * normal browser's page menu. Before each test, the setup starts activity_browser, clicks its
 * Incognito item, builds activity_incognito from the intent that was started, and then stores two
 * preferences. The helpers click, menu and tabMenu run the main looper after each action, so
 * posted work is done before the asserts. The tests read the WebView through its Robolectric
 * shadow, using the static activity_incognito.webView. That shadow loads nothing, so page
 * callbacks are called by hand.
 */
package com.torreren.browser.download.Activity;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.browser.listeners.IncognitoAdLoadCallback;
import app.database.BookmarkDatabase;
import app.history.BookmarkFragment;
import app.history.HistoryFragment;

import de.mrapp.android.tabswitcher.Tab;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IncognitoTest {
    /**
     * Rebuilt by open() before every test, so no state carries over between tests through this
     * field.
     */
    private activity_incognito a;

    // The app's way in: the normal browser's page menu, item Incognito
    @Before
    public void open() {
        activity_browser browser = Robolectric.buildActivity(activity_browser.class).setup().get();
        idle();
        // Nulls the browser's interstitialAd before the menu is used, so the Incognito item is
        // taken on the path without an ad.
        browser.interstitialAd = null;
        browser.findViewById(R.id.menu_button).performClick();
        menu(R.id.menu_incognito);
        // The intent the browser started is passed to buildActivity, so activity_incognito sees
        // the same extras as on a device.
        Intent next = shadowOf(browser).getNextStartedActivity();
        a = Robolectric.buildActivity(activity_incognito.class, next).setup().get();
        idle();
        // Stored after setup, so these values only affect later actions such as the home button.
        // The home-page test later switches this to "Webpage".
        pref("home_page", "Default");
        pref("url_box", "URL");
    }

    // Ends the switcher's preview worker, which Robolectric's reset would wait on (see BrowserTest)
    @After
    public void endPreviewWorker() throws Exception {
        BrowserTest.shutPreviewWorker(a.tabSwitcher);
    }

    private static void idle() {
        // Runs every task now due on the paused main looper without moving the clock; timed work
        // needs idleFor, as in the last test.
        shadowOf(getMainLooper()).idle();
    }

    private static void pref(String key, String value) {
        // commit() writes synchronously, so the next action already reads the new value through
        // the shared static editor.
        Prefrancemanager.prefsEditor.putString(key, value).commit();
    }

    // Clicks the item of the popup menu shown last
    private static void menu(int id) {
        // The last popup the shadow application recorded is the menu just opened; its content view
        // is taken to be a ListView whose adapter items are MenuItems.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListAdapter items = list.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItem(i)).getItemId() == id) {
                // The view is null and the position doubles as the row id; each item whose id
                // matches is clicked.
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void type(String text) {
        a.urlView.setText(text);
        // Fires the keyboard's Go action as a user would. There is no idle here, because the tests
        // read loaded() straight after and expect the load to happen synchronously.
        a.urlView.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    private String loaded() {
        // Returns the argument of the last loadUrl call the shadow recorded, or the URL of a
        // reload it triggered.
        return shadowOf(activity_incognito.webView).getLastLoadedUrl();
    }

    private void tabMenu(int id) {
        click(R.id.menu_button);
        menu(id);
    }

    private Fragment shownFragment() {
        // The fragment now in fragment_frame, or null when nothing was added there.
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
    }

    @Test
    public void addressBarHomeTilesAndHomeButton() {
        assertEquals(VISIBLE, a.searchPanel.getVisibility());
        type("example.com");
        assertEquals("http://example.com/", loaded());
        assertEquals(GONE, a.searchPanel.getVisibility());
        type("red cats");
        assertEquals("https://www.google.com/search?q=red%20cats", loaded());

        click(R.id.home_button);
        assertEquals(VISIBLE, a.searchPanel.getVisibility());
        assertEquals(GONE, activity_incognito.webView.getVisibility());
        assertEquals("", a.urlView.getText().toString());
        click(R.id.twitter);
        assertEquals("https://twitter.com/?hl=en", loaded());
        // The shadow WebView never fires its client, so onPageStarted is called here to reach the
        // code that hides the search panel.
        shadowOf(activity_incognito.webView).getWebViewClient().onPageStarted(activity_incognito.webView, loaded(), null);
        assertEquals(GONE, a.searchPanel.getVisibility());

        // With home_page set to "Webpage", the home button loads a page instead of showing the
        // search panel.
        pref("home_page", "Webpage");
        click(R.id.home_button);
        assertEquals("https://www.google.co.in/", loaded());
    }

    @Test
    public void backForwardAndSecondBackOnHome() {
        type("example.com");
        // While canGoBack is true, back calls goBack once. Once it is false, the first back shows
        // the home panel and only a second back opens closeTabsDialog.
        shadowOf(activity_incognito.webView).setCanGoBack(true);
        click(R.id.back_button);
        assertEquals(1, shadowOf(activity_incognito.webView).getGoBackInvocations());

        shadowOf(activity_incognito.webView).setCanGoBack(false);
        click(R.id.back_button);
        assertEquals(VISIBLE, a.searchPanel.getVisibility());
        assertEquals(GONE, activity_incognito.webView.getVisibility());
        assertFalse(a.closeTabsDialog.isShowing());
        click(R.id.back_button);
        assertTrue(a.closeTabsDialog.isShowing());
        a.closeTabsDialog.dismiss();

        // Forward from home shows the page again and puts its URL back in the address bar.
        click(R.id.forward_button);
        assertEquals(GONE, a.searchPanel.getVisibility());
        assertEquals(VISIBLE, activity_incognito.webView.getVisibility());
        assertEquals("http://example.com/", a.urlView.getText().toString());
    }

    @Test
    public void pageLoadShowsProgressAndTitleButAddsNoHistoryRow() {
        // request_data is on, yet the history table stays empty at the end: incognito pages add no
        // history row.
        Prefrancemanager.prefsEditor.putBoolean("request_data", true).commit();
        WebView page = activity_incognito.webView;
        page.loadUrl("https://example.com/");
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, "https://example.com/", null);
        assertTrue(a.pageLoading);
        assertEquals("https://example.com/", a.urlView.getText().toString());
        // Progress 40 shows the bar; progress 100 followed by onPageFinished hides it and clears
        // pageLoading.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(VISIBLE, a.progressBar.getVisibility());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Example");
        shadowOf(page).getWebChromeClient().onReceivedIcon(page, android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        client.onPageFinished(page, "https://example.com/");
        assertEquals(GONE, a.progressBar.getVisibility());
        assertEquals(VISIBLE, page.getVisibility());
        assertEquals("Example", a.getTitle().toString());
        assertFalse(a.pageLoading);
        assertTrue(new BookmarkDatabase(a).getHistory().isEmpty());

        click(R.id.reload_button);
        assertEquals(1, shadowOf(page).getReloadInvocations());
    }

    @Test
    public void findInPageFromTheTabMenu() {
        type("example.com");
        tabMenu(R.id.menu_find);
        // The find dialog is the latest dialog shown. Pressing search closes it and swaps
        // normalLayout for findLayout with the text carried over.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.search_text)).setText("cat");
        dialog.findViewById(R.id.search).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(VISIBLE, a.findLayout.getVisibility());
        assertEquals(GONE, a.normalLayout.getVisibility());
        assertEquals("cat", a.findText.getText().toString());
        click(R.id.find_next);
        click(R.id.find_previous);
        click(R.id.find_close);
        assertEquals(GONE, a.findLayout.getVisibility());
        assertEquals(VISIBLE, a.normalLayout.getVisibility());
        assertEquals("", a.findText.getText().toString());
    }

    // Both items open the incognito lists (mode 1), after the interstitial and without one
    @Test
    public void tabMenuBookmarksAndHistoryOpenMode1WithAndWithoutAd() {
        int[] items = {R.id.menu_bookmark, R.id.menu_history};
        for (int item : items) {
            for (boolean ad : new boolean[]{true, false}) {
                if (ad) {
                    // Loads an interstitial with an empty unit id through IncognitoAdLoadCallback.
                    // The next assert shows the callback stores the ad in a.interstitialAd.
                    InterstitialAd.load(a, "", new AdRequest.Builder().build(), new IncognitoAdLoadCallback(a));
                    idle();
                }
                assertEquals(ad, a.interstitialAd != null);
                tabMenu(item);
                // In both cases the menu action leaves interstitialAd null before the list
                // fragment appears.
                assertNull(a.interstitialAd);
                Fragment shown = shownFragment();
                int mode = shown instanceof HistoryFragment ? ((HistoryFragment) shown).mode : ((BookmarkFragment) shown).mode;
                assertEquals(item == R.id.menu_history, shown instanceof HistoryFragment);
                assertEquals(1, mode);
                // Pops the list fragment so the next round starts with fragment_frame empty again.
                a.getSupportFragmentManager().popBackStackImmediate();
            }
        }
    }

    @Test
    public void tabMenuNewTabCopyAndShare() {
        tabMenu(R.id.menu_newtab);
        // Setup leaves one tab, so the new-tab item makes two.
        assertEquals(2, a.tabSwitcher.getCount());
        type("example.com");
        tabMenu(R.id.menu_copy);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://example.com/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
        tabMenu(R.id.menu_share);
        // Share starts an ACTION_SEND intent whose EXTRA_TEXT is the current URL, the same value
        // that copy put on the clipboard.
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://example.com/", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tabsNewDuplicateSwitcherAndInsets() {
        type("example.com");
        // Duplicating from one tab gives two, and the selection stays at index 0 on the same URL.
        // The new-tab button then makes three and shows the search panel.
        click(R.id.duplicate_tab_button);
        assertEquals(2, a.tabSwitcher.getCount());
        assertEquals(0, a.tabSwitcher.getSelectedTabIndex());
        assertEquals("http://example.com/", loaded());
        click(R.id.new_tab_button);
        assertEquals(3, a.tabSwitcher.getCount());
        assertEquals(VISIBLE, a.searchPanel.getVisibility());

        click(R.id.tabs_button);
        assertTrue(a.tabSwitcher.isSwitcherShown());
        assertEquals("Private Search", a.tabSwitcher.getSelectedTab().getTitle().toString());
        // Tapping the switcher's toolbar through the BrowserTest helper adds a fourth tab.
        BrowserTest.tapToolbar(a.tabSwitcher, 0);
        assertEquals(4, a.tabSwitcher.getCount());

        // Insets.of takes left, top, right, bottom, so the switcher's top padding becomes 2 and
        // its bottom padding 4.
        ViewCompat.dispatchApplyWindowInsets(a.tabSwitcher, new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build());
        assertEquals(2, a.tabSwitcher.getPaddingTop());
        assertEquals(4, a.tabSwitcher.getPaddingBottom());
    }

    @Test
    public void closeThenUndoBringsTabBackAndClearAllDropsPagesAfterSnackbar() {
        click(R.id.new_tab_button);
        Tab shown = a.tabSwitcher.getSelectedTab();
        // Removes the selected tab through the switcher's toolbar menu, which leaves a snackbar
        // whose action undoes the removal.
        a.tabSwitcher.getToolbarMenu().performIdentifierAction(R.id.remove_tab_menu_item, 0);
        idle();
        assertEquals(1, a.tabSwitcher.getCount());
        a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals(2, a.tabSwitcher.getCount());
        assertTrue(a.tabSwitcher.indexOf(shown) >= 0);
        // After the undo, the tab is back in the switcher and tabHolder still holds its saved
        // state.
        assertNotNull(a.tabHolder.getState(shown));

        click(R.id.tabs_button);
        BrowserTest.tapToolbar(a.tabSwitcher, R.id.clear_tabs_menu_item);
        assertEquals(0, a.tabSwitcher.getCount());
        // Moves the clock 10 s so the snackbar's timeout runs. Only then does clearing all tabs
        // drop their saved states.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(a.tabHolder.getState(shown));
    }
}
