/*
 * Keeps the app's settings in one SharedPreferences file, opened when the Application starts, and
 * exposes them through static getters. Two applyTo methods turn the getters into effect: one
 * copies page settings onto a WebView, and the other sets full-screen and status bar flags on a
 * window. onCreate starts the ad and push libraries first and only then opens the preferences.
 * Every static method uses prefs, which is null until onCreate has run.
 */
package com.torreren.browser.download.Utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.browser.listeners.UserAgentDialogListener;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;
import com.torreren.browser.download.AppOpenManager;
import com.torreren.browser.download.Splash_AppopenAds;

import java.io.File;

public class Prefrancemanager extends MultiDexApplication {
    /**
     * The preferences and the editor are shared static state, and the single editor created in
     * onCreate serves every write.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    /**
     * Boolean getters default to false when the key has never been written; the choices made in
     * dialogs default to the dialog's own default choice.
     */
    public static boolean isAllowSite() {
        return prefs.getBoolean("allow_site", false);
    }

    public static boolean isBlackStatus() {
        return prefs.getBoolean("black_status", false);
    }

    public static boolean isBlockImageCheck() {
        return prefs.getBoolean("block_image", false);
    }

    public static boolean isCacheExit() {
        return prefs.getBoolean("cache_exit", false);
    }

    public static boolean isCookieExit() {
        return prefs.getBoolean("cookie_exit", false);
    }

    public static boolean isCookies() {
        return prefs.getBoolean("cookies", false);
    }

    // Nothing writes download_path, so the default is the Download folder of external storage.
    public static String getDownloadPath() {
        return prefs.getString("download_path", new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).getPath());
    }

    // The database export goes to the download folder, whose list hides ".db" files.
    public static String getExportPath() {
        return getDownloadPath();
    }

    public static boolean isEnableJava() {
        return prefs.getBoolean("enable_java", false);
    }

    public static boolean isFullScreen() {
        return prefs.getBoolean("full_screen", false);
    }

    public static boolean isHideStatus() {
        return prefs.getBoolean("hide_status", false);
    }

    public static boolean isHistoryExit() {
        return prefs.getBoolean("history_exit", false);
    }

    public static String getHomePage() {
        return prefs.getString("home_page", "Default");
    }

    public static boolean isRequestData() {
        return prefs.getBoolean("request_data", false);
    }

    public static String getSearchEngine() {
        return prefs.getString("search_engine", "Google");
    }

    public static String getTextEncoding() {
        return prefs.getString("text_encoding", "UTF-8");
    }

    public static String getTextSize() {
        return prefs.getString("text_size", "16");
    }

    public static String getUrlBox() {
        return prefs.getString("url_box", "Domain (default)");
    }

    public static String getUserAgent() {
        return prefs.getString("user_agent", "Default");
    }

    // Applies the stored page settings to a WebView that a browser has just set up
    public static void applyTo(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(isEnableJava());
        settings.setLoadsImagesAutomatically(!isBlockImageCheck());
        // The size is stored as a string, so the default "16" becomes a default font size of 16. A
        // value that is not a whole number makes parseInt throw NumberFormatException.
        settings.setDefaultFontSize(Integer.parseInt(getTextSize()));
        // The stored name SHIFT_JS is rewritten to the charset name Shift_JIS. Any other value,
        // such as the default UTF-8, passes through unchanged.
        settings.setDefaultTextEncodingName(getTextEncoding().equals("SHIFT_JS") ? "Shift_JIS" : getTextEncoding());
        // "Default" keeps the WebView's own user agent
        if (!getUserAgent().equals("Default")) {
            UserAgentDialogListener.applyUserAgent(settings, getUserAgent());
        }
        // CookieManager is a process-wide singleton, so the accept-cookie choice affects every
        // WebView. The third-party choice is set only for the WebView passed in.
        CookieManager.getInstance().setAcceptCookie(isCookies());
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, isAllowSite());
    }

    // Applies the stored display settings to a browser window
    public static void applyTo(Activity activity) {
        // Flags are only added, never cleared, so turning a setting off does not undo it on a
        // window that already had it applied.
        Window window = activity.getWindow();
        // Hide status and full screen both set FLAG_FULLSCREEN, so either one hides the status
        // bar.
        if (isHideStatus()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Full screen also hides the navigation bar. IMMERSIVE_STICKY lets an edge swipe show
            // the bars briefly without clearing these flags.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (isBlackStatus()) {
            window.setStatusBarColor(Color.BLACK);
        }
    }

    public static void saveHistory(String history) {
        prefsEditor.putString("history", history);
        // commit writes synchronously on the calling thread and replaces any earlier string under
        // the history key.
        prefsEditor.commit();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
        new Splash_AppopenAds(this);

        // The completion callback is empty, so nothing waits for the ads SDK to finish starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        AudienceNetworkAds.initialize(this);

        // The first level applies to logcat and the second to on-screen alerts, so OneSignal logs
        // everything but shows no dialogs.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE,
                OneSignal.LOG_LEVEL.NONE);

        // The preferences are opened only after the ad managers are constructed, and until this
        // line runs prefs is still null.
        prefs = getSharedPreferences("fast_browser", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.commit();
    }
}
