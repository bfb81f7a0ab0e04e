/*
 * Runs the browser screen's deferred action once its interstitial ad is dismissed. pendingAction
 * selects back navigation (0), the bookmark or history fragment (1, 2), or the incognito, download
 * or setting screen (3, 4, 5); other values do nothing. Back navigation walks a fixed order of
 * fallbacks: tab switcher and fragments, then the find bar and page history, then the home-page
 * rules. Before the screen finishes, cache, cookies and history are cleared as the exit
 * preferences ask. The browser's ad slot is cleared on dismissal and on failure to show. A failure
 * to show does not run the pending action.
 */
package app.browser.listeners;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;

import app.history.BookmarkFragment;
import app.history.HistoryFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_download;
import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.Activity.activity_setting;
import com.torreren.browser.download.Utils.Prefrancemanager;

import de.mrapp.android.tabswitcher.Tab;

public class BrowserBackPressedAdCallback extends FullScreenContentCallback {
    /**
     * Reached as owner.browser, the activity whose views, ad slot and pendingAction this callback
     * reads and changes.
     */
    public final AdLoadCallback owner;

    public BrowserBackPressedAdCallback(AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        owner.browser.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");

        // Read at dismissal time, so the value set before the ad was shown decides what happens
        // next. For example, 2 opens HistoryFragment.
        int currentMode = owner.browser.pendingAction;

        switch (currentMode) {
            case 0:
                // The switcher and fragment checks come before any page handling. Back acts on the
                // find bar, history or home only when both fail.
                if (owner.browser.tabSwitcher.getCount() != 0) {
                    // Each back press either closes the open switcher or pops only the top
                    // fragment entry, so several fragments need several presses.
                    if (owner.browser.tabSwitcher.isSwitcherShown())
                        owner.browser.tabSwitcher.hideSwitcher();
                    else if (owner.browser.getSupportFragmentManager().getFragments().size() > 0)
                        owner.browser.getSupportFragmentManager().popBackStack();
                    else {
                        // An open find bar is closed by restoring the toolbar, emptying the input
                        // and searching for an empty string, which clears the page's match
                        // highlights.
                        if (owner.browser.findLayout.getVisibility() == View.VISIBLE) {
                            owner.browser.findLayout.setVisibility(View.GONE);
                            owner.browser.toolbarLayout.setVisibility(View.VISIBLE);
                            owner.browser.findInput.setText("");
                            activity_browser.webView.findAllAsync("");
                        } else if (activity_browser.webView.canGoBack()) {
                            // Page history comes before the home-page rules; the home-page mode is
                            // used only once the WebView cannot go back.
                            activity_browser.webView.goBack();
                        } else if (owner.browser.homeLayout.getVisibility() != View.VISIBLE) {
                            int browserMode = -1;
                            // Same mapping as BrowserNewTabClickListener. An unknown value matches
                            // no case, yet urlEditing and the address bar still reset below.
                            switch (Prefrancemanager.getHomePage()) {
                                // The names must match the saved preference exactly, since a
                                // String switch is case sensitive and a null value throws
                                // NullPointerException.
                                case "Default":
                                    browserMode = 0;
                                    break;
                                case "Blank":
                                    browserMode = 1;
                                    break;
                                case "Webpage":
                                    browserMode = 2;
                                    break;
                                case "Bookmarks":
                                    browserMode = 3;
                                    break;
                            }
                            // Each home-page mode either brings up its start state or, when that
                            // state is already on screen, runs the exit cleanup and calls the
                            // mode's own finish method.
                            switch (browserMode) {
                                case 0:
                                    // Default mode: with home already showing, the screen cleans
                                    // up and finishes; otherwise home is shown and the page
                                    // hidden.
                                    if (owner.browser.homeLayout.getVisibility() == View.VISIBLE) {
                                        // Exit cleanup, repeated in every finishing branch: first
                                        // cache and form data, then cookies, then stored and
                                        // WebView history, each only if its exit preference is on.
                                        if (Prefrancemanager.isCacheExit()) {
                                            Prefrancemanager.saveHistory("");
                                            activity_browser.webView.clearCache(true);
                                            activity_browser.webView.clearFormData();
                                        }
                                        if (Prefrancemanager.isCookieExit()) {
                                            // removeAllCookies and flush need Lollipop or later,
                                            // so on older devices the cookie exit preference has
                                            // no effect here.
                                            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                                // No callback is passed, and flush then writes the
                                                // emptied cookie store to storage.
                                                CookieManager.getInstance().removeAllCookies(null);
                                                CookieManager.getInstance().flush();
                                            }
                                        }
                                        if (Prefrancemanager.isHistoryExit()) {
                                            // History is cleared in two places, the bookmark
                                            // database's history entries and the WebView's own
                                            // back list, and remembered SSL choices are cleared
                                            // too.
                                            owner.browser.bookmarkDb.deleteAllHistory();
                                            activity_browser.webView.clearHistory();
                                            activity_browser.webView.clearSslPreferences();
                                        }
                                        // The finish methods are static on activity_browser and
                                        // receive the activity they act on.
                                        activity_browser.finishFromDefault(owner.browser);
                                    } else {
                                        owner.browser.homeLayout.setVisibility(View.VISIBLE);
                                        activity_browser.webView.setVisibility(View.GONE);
                                    }
                                    break;
                                case 1:
                                    // Blank mode: the screen finishes only when home and page are
                                    // both hidden, which is the blank state; otherwise both are
                                    // hidden to reach that state.
                                    if (owner.browser.homeLayout.getVisibility() != View.VISIBLE && activity_browser.webView.getVisibility() != View.VISIBLE) {
                                        if (Prefrancemanager.isCacheExit()) {
                                            Prefrancemanager.saveHistory("");
                                            activity_browser.webView.clearCache(true);
                                            activity_browser.webView.clearFormData();
                                        }
                                        if (Prefrancemanager.isCookieExit()) {
                                            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                                CookieManager.getInstance().removeAllCookies(null);
                                                CookieManager.getInstance().flush();
                                            }
                                        }
                                        if (Prefrancemanager.isHistoryExit()) {
                                            owner.browser.bookmarkDb.deleteAllHistory();
                                            activity_browser.webView.clearHistory();
                                            activity_browser.webView.clearSslPreferences();
                                        }
                                        activity_browser.finishFromBlank(owner.browser);
                                    } else {
                                        owner.browser.homeLayout.setVisibility(View.GONE);
                                        activity_browser.webView.setVisibility(View.GONE);
                                    }
                                    break;
                                case 2:
                                    // Webpage mode: a hidden page is made visible with the
                                    // bookmark list shown over it; when the page is already
                                    // visible, the screen cleans up and finishes.
                                    if (activity_browser.webView.getVisibility() != View.VISIBLE) {
                                        owner.browser.homeLayout.setVisibility(View.GONE);

                                        activity_browser.webView.setVisibility(View.VISIBLE);
                                        // This is the same BookmarkFragment(0) that pendingAction
                                        // 1 and the new-tab handler open.
                                        BookmarkFragment bookmarkFragment = new BookmarkFragment(0);
                                        owner.browser.showFragment(bookmarkFragment);
                                    } else {
                                        if (Prefrancemanager.isCacheExit()) {
                                            Prefrancemanager.saveHistory("");
                                            activity_browser.webView.clearCache(true);
                                            activity_browser.webView.clearFormData();
                                        }
                                        if (Prefrancemanager.isCookieExit()) {
                                            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                                CookieManager.getInstance().removeAllCookies(null);
                                                CookieManager.getInstance().flush();
                                            }
                                        }
                                        if (Prefrancemanager.isHistoryExit()) {
                                            owner.browser.bookmarkDb.deleteAllHistory();
                                            activity_browser.webView.clearHistory();
                                            activity_browser.webView.clearSslPreferences();
                                        }
                                        activity_browser.finishFromWebpage(owner.browser);
                                    }
                                    break;
                                case 3:
                                    // Bookmarks mode acts like Default here: it finishes when home
                                    // is showing, and otherwise shows home and hides the page.
                                    if (owner.browser.homeLayout.getVisibility() == View.VISIBLE) {
                                        if (Prefrancemanager.isCacheExit()) {
                                            Prefrancemanager.saveHistory("");
                                            activity_browser.webView.clearCache(true);
                                            activity_browser.webView.clearFormData();
                                        }
                                        if (Prefrancemanager.isCookieExit()) {
                                            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                                CookieManager.getInstance().removeAllCookies(null);
                                                CookieManager.getInstance().flush();
                                            }
                                        }
                                        if (Prefrancemanager.isHistoryExit()) {
                                            owner.browser.bookmarkDb.deleteAllHistory();
                                            activity_browser.webView.clearHistory();
                                            activity_browser.webView.clearSslPreferences();
                                        }
                                        activity_browser.finishFromBookmarks(owner.browser);
                                    } else {
                                        owner.browser.homeLayout.setVisibility(View.VISIBLE);
                                        activity_browser.webView.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                            // Marks the address bar as being edited and empties it, so the next
                            // entry starts blank.
                            owner.browser.urlEditing = true;
                            owner.browser.urlBox.setText("");
                        } else {
                            // Home is already visible and there is no page history, so back leaves
                            // the browser: the same exit cleanup runs, then finishFromPage.
                            if (Prefrancemanager.isCacheExit()) {
                                Prefrancemanager.saveHistory("");
                                activity_browser.webView.clearCache(true);
                                activity_browser.webView.clearFormData();
                            }
                            if (Prefrancemanager.isCookieExit()) {
                                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    CookieManager.getInstance().removeAllCookies(null);
                                    CookieManager.getInstance().flush();
                                }
                            }
                            if (Prefrancemanager.isHistoryExit()) {
                                owner.browser.bookmarkDb.deleteAllHistory();
                                activity_browser.webView.clearHistory();
                                activity_browser.webView.clearSslPreferences();
                            }
                            activity_browser.finishFromPage(owner.browser);
                        }
                    }
                } else {
                    // No tabs left: add a new one at the end
                    int index = owner.browser.tabSwitcher.getCount();
                    // With no tabs, getCount() is 0, so createTab gets index 0, the same position
                    // addTab uses below.
                    Tab newTab = owner.browser.createTab(index);
                    // Only the animation differs, and isSwitcherShown() decides which one; both
                    // add the same tab at 0.
                    if (owner.browser.tabSwitcher.isSwitcherShown()) {
                        owner.browser.tabSwitcher.addTab(newTab, 0, owner.browser.createAnimationForShownSwitcher());
                    } else {
                        owner.browser.tabSwitcher.addTab(newTab, 0, owner.browser.createAnimationForHiddenSwitcher());
                    }
                }
                break;
            // Cases 1 and 2 show a fresh fragment, built with argument 0, through the activity's
            // showFragment.
            case 1:
                BookmarkFragment bookmarkFragment = new BookmarkFragment(0);
                owner.browser.showFragment(bookmarkFragment);
                break;
            case 2:
                HistoryFragment historyFragment = new HistoryFragment(0);
                owner.browser.showFragment(historyFragment);
                break;
            // Cases 3 to 5 start another activity on top of the browser without finishing it.
            case 3:
                Intent incognitoIntent = new Intent(owner.browser, activity_incognito.class);
                owner.browser.startActivity(incognitoIntent);
                break;
            case 4:
                Intent downloadIntent = new Intent(owner.browser, activity_download.class);
                owner.browser.startActivity(downloadIntent);
                break;
            case 5:
                Intent settingIntent = new Intent(owner.browser, activity_setting.class);
                owner.browser.startActivity(settingIntent);
                break;
        }
    }

    /**
     * On this path only the ad slot is freed; pendingAction is not run.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        owner.browser.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }


    /**
     * Logging only; the pending action waits for dismissal.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
