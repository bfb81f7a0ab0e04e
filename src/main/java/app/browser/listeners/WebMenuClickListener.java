/*
 * Opens the browser's overflow popup menu and runs the chosen item. New tab adds a tab at the
 * front of the switcher. Bookmarks, history, incognito, downloads and settings first show the
 * loaded interstitial ad if there is one, and in that case record a pending action number instead
 * of opening their target. Share, find and copy act on the current page only when the home layout
 * is gone. Each item returns true.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import androidx.appcompat.widget.PopupMenu;

import app.history.BookmarkFragment;
import app.history.HistoryFragment;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_download;
import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.Activity.activity_setting;
import com.torreren.browser.download.R;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

public class WebMenuClickListener implements View.OnClickListener {
    /**
     * Gives access to the browser activity, whose views, ad and fragments the menu items use.
     */
    public final activity_browser.BrowserTabCallbacks browser;
    /**
     * The switcher that new tabs are added to; its count at click time is passed to createTab.
     */
    public final TabSwitcher tabSwitcher;
    /**
     * Used only as the context for the link-copied toast.
     */
    public final Context context;

    public WebMenuClickListener(activity_browser.BrowserTabCallbacks browser, TabSwitcher tabSwitcher, Context context) {
        this.browser = browser;
        this.tabSwitcher = tabSwitcher;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        //initiating popup menu
        PopupMenu popup = new PopupMenu(browser.activity, v);
        // The menu is inflated into the popup's own Menu, so its items exist before the listener
        // is set and the popup is shown.
        MenuInflater inflater = popup.getMenuInflater();
        Menu menu = popup.getMenu();
        inflater.inflate(R.menu.web_menu, menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            // handling on menu clicked
            public boolean onMenuItemClick(MenuItem item) {
                // Every branch returns true, marking the click handled even when a guard lets
                // nothing happen.
                switch (item.getItemId()) {
                    case R.id.menu_newtab:
                        // Same flow as the new-tab button, but the tab is built through the static
                        // createTab with the current tab count and inserted at index 0.
                        int count = tabSwitcher.getCount();
                        Tab tab = activity_browser.createTab(browser.activity, count);
                        tabSwitcher.addTab(tab, 0, browser.activity.getTabAnimation());
                        return true;
                    case R.id.menu_bookmark:
                        // show ad
                        if (browser.activity.interstitialAd != null) {
                            browser.activity.interstitialAd.show(browser.activity);
                            browser.activity.pendingAction = 1;
                            return true;
                        }
                        // show bookmark fragment
                        BookmarkFragment bookmarkFragment = new BookmarkFragment(0);
                        browser.activity.showFragment(bookmarkFragment);
                        return true;
                    case R.id.menu_history:
                        // show ad
                        if (browser.activity.interstitialAd != null) {
                            // History uses the same ad check, with pendingAction 2.
                            browser.activity.interstitialAd.show(browser.activity);
                            browser.activity.pendingAction = 2;
                            return true;
                        }
                        // show history fragment
                        HistoryFragment historyFragment = new HistoryFragment(0);
                        browser.activity.showFragment(historyFragment);
                        return true;
                    case R.id.menu_incognito:
                        // show ad
                        if (browser.activity.interstitialAd != null) {
                            // Incognito records pendingAction 3 when an ad is shown, instead of
                            // starting activity_incognito.
                            browser.activity.interstitialAd.show(browser.activity);
                            browser.activity.pendingAction = 3;
                            return true;
                        }
                        // opening incognito activity
                        Intent intent = new Intent(browser.activity, activity_incognito.class);
                        browser.activity.startActivity(intent);
                        return true;
                    case R.id.menu_download:
                        // show ad
                        if (browser.activity.interstitialAd != null) {
                            // Downloads record pendingAction 4 when an ad is shown.
                            browser.activity.interstitialAd.show(browser.activity);
                            browser.activity.pendingAction = 4;
                            return true;
                        }
                        // opening Download activity
                        Intent downloadIntent = new Intent(browser.activity, activity_download.class);
                        browser.activity.startActivity(downloadIntent);
                        return true;
                    case R.id.menu_setting:
                        // show ad
                        if (browser.activity.interstitialAd != null) {
                            // Settings record pendingAction 5, the last of the five numbers set in
                            // this menu.
                            browser.activity.interstitialAd.show(browser.activity);
                            browser.activity.pendingAction = 5;
                            return true;
                        }
                        // opening Setting Activity
                        Intent settingIntent = new Intent(browser.activity, activity_setting.class);
                        browser.activity.startActivity(settingIntent);
                        return true;
                    case R.id.menu_share:
                        // share link
                        if (browser.activity.homeLayout.getVisibility() == View.GONE && activity_browser.webView != null) {
                            // Reached only when the home layout is GONE and the WebView exists;
                            // otherwise share does nothing. The page title is sent as the subject
                            // and its URL as the text.
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity_browser.webView.getTitle());
                            shareIntent.putExtra(Intent.EXTRA_TEXT, activity_browser.webView.getUrl());
                            shareIntent.setType("text/plain");
                            browser.activity.startActivity(shareIntent);
                        }
                        return true;
                    case R.id.menu_find:
                        // find in page
                        if (browser.activity.homeLayout.getVisibility() == View.GONE && activity_browser.webView != null) {
                            // The find dialog uses the WideDialog style with a transparent window
                            // background, so only the dialog_find layout's own drawing shows.
                            final Dialog dialog = new Dialog(browser.activity, R.style.WideDialog);
                            dialog.setContentView(R.layout.dialog_find);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            final EditText searchText = dialog.findViewById(R.id.search_text);
                            final Button cancel = dialog.findViewById(R.id.cancel);
                            final Button search = dialog.findViewById(R.id.search);

                            // Cancel and Search each get a listener that is given the activity and
                            // the dialog; SearchListener also receives the EditText.
                            DismissDialogListener dismissDialogListener = new DismissDialogListener(browser.activity, dialog);
                            cancel.setOnClickListener(dismissDialogListener);

                            SearchListener searchListener = new SearchListener(browser.activity, searchText, dialog);
                            search.setOnClickListener(searchListener);
                            // show is called after both buttons have listeners, so neither can be
                            // pressed without one.
                            dialog.show();
                        }
                        return true;
                    case R.id.menu_copy:
                        // copy the current link
                        if (browser.activity.homeLayout.getVisibility() == View.GONE && activity_browser.webView != null) {
                            // The clipboard service comes from the activity, while the toast uses
                            // the stored context.
                            ClipboardManager clipboard = (ClipboardManager) browser.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clip's label is "copy" and its text is the page URL, the same
                            // value the share item sends.
                            ClipData clip = ClipData.newPlainText("copy", activity_browser.webView.getUrl());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "Link copied", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                }
                // Ids not matched above still return true, so the popup treats any click as
                // handled.
                return true;
            }
        });
        popup.show();
    }
}
