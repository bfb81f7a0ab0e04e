/*
 * Robolectric tests for the settings screens, each reached as on a device: the browser's page menu
 * leads to the settings hub, and a hub row leads to a screen. setUp clears every stored preference
 * and builds a new activity_browser, so each test starts from default values. The helpers chain
 * together: hub() opens the menu popup and starts activity_setting, open() clicks a hub row, and
 * start() checks the started intent and builds that screen. choose, confirm and check drive the
 * dialogs and check boxes. The results are read back through Prefrancemanager, through its raw
 * preference map, and from the settings of the static activity_browser.webView.
 */
package com.torreren.browser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_general;
import com.torreren.browser.download.Activity.activity_privacy;
import com.torreren.browser.download.Activity.activity_setting;
import com.torreren.browser.download.Activity.adavance_activity;
import com.torreren.browser.download.Activity.adblock_Activity;
import com.torreren.browser.download.Activity.app_about_activity;
import com.torreren.browser.download.Activity.bookmark_settings_activity;
import com.torreren.browser.download.Activity.setting_display_activity;
import com.torreren.browser.download.Utils.Prefrancemanager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A new browser for each test; its static webView is where the settings screens apply their
     * changes.
     */
    private activity_browser browser;

    @Before
    public void setUp() {
        // Clearing first means the "Default" and "Google" values asserted later come from the
        // code's defaults, not from an earlier test.
        Prefrancemanager.prefsEditor.clear().commit();
        browser = Robolectric.buildActivity(activity_browser.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The settings hub as the browser's page menu opens it
    private activity_setting hub() {
        browser.findViewById(R.id.menu_button).performClick();
        idle();
        // The views attached to the browser's window manager; the last one added is the page menu
        // popup just opened.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(browser.getWindowManager())).getViews();
        AdapterView<?> menu = list(windows.get(windows.size() - 1));
        for (int i = 0; i < menu.getCount(); i++) {
            if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == R.id.menu_setting) {
                menu.performItemClick(null, i, i);
            }
        }
        idle();
        return start(browser, activity_setting.class);
    }

    /**
     * Depth-first search for the first AdapterView. It returns null when there is none; the loop
     * condition also stops at views that are not ViewGroups.
     */
    private static AdapterView<?> list(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The screen that a hub row opens
    private <T extends Activity> T open(int row, Class<T> type) {
        // Each call starts again from the browser's menu, so a test can open several screens one
        // after another.
        activity_setting hub = hub();
        hub.findViewById(row).performClick();
        return start(hub, type);
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // getNextStartedActivity returns null when nothing was started, so a click that opens no
        // screen fails here; a different screen fails the class-name assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Clicks every ImageButton child of the toolbar, which includes the navigation button, and
     * then requires the screen to be finishing.
     */
    private static void back(Activity activity, int toolbar) {
        Toolbar bar = activity.findViewById(toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    /**
     * performClick toggles the box and runs its listener. The tests start from cleared
     * preferences, so one click turns each flag on.
     */
    private static void check(Activity activity, int id) {
        ((CheckBox) activity.findViewById(id)).performClick();
    }

    /**
     * A live map of every stored preference with its typed value, so booleans compare against true
     * and false and texts against strings.
     */
    private static Map<String, ?> prefs() {
        return Prefrancemanager.prefs.getAll();
    }

    // Opens a dialog, picks a radio button when given one, presses OK
    private static void choose(Activity activity, int row, int radio) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (radio != 0) {
            ((RadioGroup) dialog.findViewById(R.id.radio_group)).check(radio);
        }
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void confirm(Activity activity, int row) {
        activity.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Presses the alert's positive button and runs posted work, so the clearing is finished
        // before the asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void hubRowsOpenTheirScreensAndBackCloses() {
        activity_setting hub = hub();
        int[] rows = {R.id.ad_block_txt, R.id.general_txt, R.id.bookmark_txt, R.id.display_txt,
                R.id.privacy_txt, R.id.advance_txt, R.id.about_txt};
        Class<?>[] screens = {adblock_Activity.class, activity_general.class, bookmark_settings_activity.class,
                setting_display_activity.class, activity_privacy.class, adavance_activity.class, app_about_activity.class};
        // The rows and screens arrays are matched by index; only the started intent is checked,
        // and the screens are not built.
        for (int i = 0; i < rows.length; i++) {
            hub.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        back(hub, R.id.setting_toolbar);
    }

    @Test
    public void adBlockSwitchIsSaved() {
        // Stored as true before the screen opens, so the box starts checked and each click flips
        // the stored value.
        Prefrancemanager.prefsEditor.putBoolean("adblock", true).commit();
        adblock_Activity screen = open(R.id.ad_block_txt, adblock_Activity.class);
        CheckBox box = screen.findViewById(R.id.adblock_check);
        assertTrue(box.isChecked());
        box.performClick();
        assertEquals(false, prefs().get("adblock"));
        box.performClick();
        assertEquals(true, prefs().get("adblock"));
        back(screen, R.id.adblock_tool);
    }

    @Test
    public void generalRowsAndChecksSaveAndShowTheirValues() {
        activity_general screen = open(R.id.general_txt, activity_general.class);
        assertEquals("Default", text(screen, R.id.home_page_select));
        assertEquals("Google", text(screen, R.id.search_engine_select));
        choose(screen, R.id.home_page, R.id.r_bookmark);
        choose(screen, R.id.search_engine, R.id.r_bing);
        choose(screen, R.id.user_agent, R.id.r_desktop);
        assertEquals("Bookmarks", text(screen, R.id.home_page_select));
        assertEquals("Bing", text(screen, R.id.search_engine_select));
        assertEquals("Desktop", text(screen, R.id.user_agent_select));
        assertEquals("Bookmarks", Prefrancemanager.getHomePage());
        assertEquals("Bing", Prefrancemanager.getSearchEngine());
        // Choosing Desktop changes the browser WebView's user agent, which is checked only by its
        // "Mozilla/5.0" prefix.
        assertTrue(activity_browser.webView.getSettings().getUserAgentString().startsWith("Mozilla/5.0"));
        check(screen, R.id.block_image);
        check(screen, R.id.enable_java);
        check(screen, R.id.request_data);
        assertTrue(Prefrancemanager.isBlockImageCheck());
        assertTrue(Prefrancemanager.isEnableJava());
        assertTrue(Prefrancemanager.isRequestData());
        assertFalse(activity_browser.webView.getSettings().getLoadsImagesAutomatically());
        assertTrue(activity_browser.webView.getSettings().getJavaScriptEnabled());
        back(screen, R.id.general_tool);
    }

    @Test
    public void displayChecksAndTextSizeAreSaved() {
        setting_display_activity screen = open(R.id.display_txt, setting_display_activity.class);
        check(screen, R.id.hide_check_status);
        check(screen, R.id.full_check_screen);
        check(screen, R.id.black_check_status);
        assertTrue(Prefrancemanager.isHideStatus() && Prefrancemanager.isFullScreen() && Prefrancemanager.isBlackStatus());
        screen.findViewById(R.id.text_check_size).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.size_seekbar)).setProgress(24);
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("24", Prefrancemanager.getTextSize());
        assertEquals(24, activity_browser.webView.getSettings().getDefaultFontSize());
        back(screen, R.id.display_tool);
    }

    @Test
    public void privacyClearsNowAndSavesTheExitFlags() {
        activity_privacy screen = open(R.id.privacy_txt, activity_privacy.class);
        // Inserts a History row straight into the screen's database, so clearing history has one
        // row to remove.
        screen.bookmarkDb.getWritableDatabase().execSQL("insert into History (history_name, history_url) values (?, ?)",
                new Object[]{"A", "https://a.example/"});
        confirm(screen, R.id.clear_history_txt);
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(screen.bookmarkDb.getReadableDatabase(), "History"));
        CookieManager.getInstance().setCookie("https://a.example/", "k=v");
        confirm(screen, R.id.clear_cookie_txt);
        assertNull(CookieManager.getInstance().getCookie("https://a.example/"));
        CookieManager.getInstance().setCookie("https://a.example/", "k=v");
        // The web-data item also removes cookies, shown by the same cookie being gone afterwards.
        confirm(screen, R.id.clear_web_txt);
        assertNull(CookieManager.getInstance().getCookie("https://a.example/"));
        Prefrancemanager.prefsEditor.putString("history", "x").commit();
        confirm(screen, R.id.clear_cache_txt);
        // Clearing cache sets the "history" preference to an empty string rather than removing it.
        assertEquals("", prefs().get("history"));
        check(screen, R.id.clear_check_cache_exit);
        check(screen, R.id.clear_check_history_exit);
        check(screen, R.id.clear_check_cookie_exit);
        assertTrue(Prefrancemanager.isCacheExit() && Prefrancemanager.isHistoryExit() && Prefrancemanager.isCookieExit());
        back(screen, R.id.privacy_toolbar);
    }

    @Test
    public void advancedChecksAndDialogsAreSaved() {
        adavance_activity screen = open(R.id.advance_txt, adavance_activity.class);
        check(screen, R.id.allowsite);
        check(screen, R.id.accept_cookies);
        assertTrue(Prefrancemanager.isAllowSite() && Prefrancemanager.isCookies());
        choose(screen, R.id.textencoding, R.id.r_shift);
        // The label is stored and shown as "SHIFT_JS", while the WebView receives the charset name
        // "Shift_JIS".
        assertEquals("SHIFT_JS", text(screen, R.id.textencoding_select));
        assertEquals("Shift_JIS", activity_browser.webView.getSettings().getDefaultTextEncodingName());
        choose(screen, R.id.web_url_box, R.id.r_title);
        assertEquals("Title", Prefrancemanager.getUrlBox());
        assertEquals("Title", text(screen, R.id.web_url_box_select));
        back(screen, R.id.advance_tool);
    }

    @Test
    public void aboutShowsNameVersionAndTwoAdAreas() {
        app_about_activity screen = open(R.id.about_txt, app_about_activity.class);
        // The name label is the app_name string followed directly by "1.0.3"; each ad area holds
        // exactly one child view.
        assertEquals(screen.getString(R.string.app_name) + "1.0.3", text(screen, R.id.app_name));
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.linerFragment)).getChildCount());
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.linerFragment1)).getChildCount());
        back(screen, R.id.about_toolbar);
    }

    @Test
    public void everyDialogOpensAndSavesItsDefaultOnFirstRun() {
        activity_general general = open(R.id.general_txt, activity_general.class);
        // Pressing OK without picking still writes each default: "Default", "Google", "Default",
        // "UTF-8", "Domain (default)" and "16".
        choose(general, R.id.home_page, 0);
        choose(general, R.id.search_engine, 0);
        choose(general, R.id.user_agent, 0);
        adavance_activity advanced = open(R.id.advance_txt, adavance_activity.class);
        choose(advanced, R.id.textencoding, 0);
        choose(advanced, R.id.web_url_box, 0);
        choose(open(R.id.display_txt, setting_display_activity.class), R.id.text_check_size, 0);
        assertEquals("Default", prefs().get("home_page"));
        assertEquals("Google", prefs().get("search_engine"));
        assertEquals("Default", prefs().get("user_agent"));
        assertEquals("UTF-8", prefs().get("text_encoding"));
        assertEquals("Domain (default)", prefs().get("url_box"));
        assertEquals("16", prefs().get("text_size"));
    }

    @Test
    public void storedSettingsReachANewlySetUpBrowser() {
        // Every value is stored before the browser is built, so the asserts check what
        // activity_browser applies at creation: the "22" string becomes font size 22 and
        // "SHIFT_JS" becomes Shift_JIS.
        Prefrancemanager.prefsEditor.putBoolean("enable_java", true).putBoolean("block_image", true)
                .putString("user_agent", "Desktop").putString("text_size", "22")
                .putString("text_encoding", "SHIFT_JS").putBoolean("cookies", true)
                .putBoolean("allow_site", true).putBoolean("full_screen", true)
                .putBoolean("hide_status", true).putBoolean("black_status", true).commit();
        activity_browser next = Robolectric.buildActivity(activity_browser.class).setup().get();
        idle();
        WebSettings settings = activity_browser.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertFalse(settings.getLoadsImagesAutomatically());
        assertTrue(settings.getUserAgentString().startsWith("Mozilla/5.0"));
        assertEquals(22, settings.getDefaultFontSize());
        assertEquals("Shift_JIS", settings.getDefaultTextEncodingName());
        assertTrue(CookieManager.getInstance().acceptCookie());
        WindowManager.LayoutParams window = next.getWindow().getAttributes();
        // The stored display flags appear on the new browser's window as the fullscreen flag, the
        // hide-navigation bit and a black status bar.
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((next.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertEquals(Color.BLACK, next.getWindow().getStatusBarColor());
    }
}
