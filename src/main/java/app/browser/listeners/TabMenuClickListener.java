/*
 * Shows the incognito tab popup menu and carries out the chosen item. New tab adds a tab at the
 * front of the tab switcher. Bookmarks and history open their fragment at once, or, when an
 * interstitial ad is loaded, show the ad and record the fragment in pendingFragment for the ad's
 * dismiss callback to open. Find, copy link and share act on the shared incognito WebView and only
 * while the search panel is GONE. Every path reports the click as handled.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.R;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

import app.history.BookmarkFragment;
import app.history.HistoryFragment;

public class TabMenuClickListener implements View.OnClickListener{

    public final activity_incognito.IncognitoCallbacks owner;
    /**
     * The switcher that receives new tabs; its tab count is also passed when creating one.
     */
    public final TabSwitcher tabSwitcher;
    /**
     * Used only for the link-copied toast; all other UI calls go through the activity.
     */
    public final Context context;
    public TabMenuClickListener(activity_incognito.IncognitoCallbacks owner, TabSwitcher tabSwitcher, Context context){
        this.owner = owner;
        this.tabSwitcher = tabSwitcher;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(owner.activity, v);
        popup.getMenuInflater().inflate(R.menu.tab_incognito, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_newtab:
                        // The current count is passed to createTab, so with three tabs open the
                        // new tab is built with 3, yet it is inserted at index 0.
                        int count = tabSwitcher.getCount();
                        Tab tab = activity_incognito.createTab(owner.activity, count);
                        tabSwitcher.addTab(tab, 0, owner.activity.getTabAnimation());
                        return true;
                    case R.id.menu_bookmark:
                        if (owner.activity.interstitialAd != null) {
                            // The fragment is opened once the ad is dismissed
                            owner.activity.interstitialAd.show(owner.activity);
                            // Value 1 selects bookmarks in the dismiss callback. If the ad fails
                            // to show, that callback only clears the ad, so this tap opens no
                            // fragment.
                            owner.activity.pendingFragment = 1;
                            return true;
                        } else {
                            BookmarkFragment mFragment = new BookmarkFragment(1);
                            owner.activity.loadFragment(mFragment);
                        }
                        return true;
                    case R.id.menu_history:
                        if (owner.activity.interstitialAd != null) {
                            owner.activity.interstitialAd.show(owner.activity);
                            // Value 2 selects history in the dismiss callback, with the same
                            // outcome if the ad fails to show.
                            owner.activity.pendingFragment = 2;
                            return true;
                        } else {
                            HistoryFragment mFragment = new HistoryFragment(1);
                            owner.activity.loadFragment(mFragment);
                        }
                        return true;
                    case R.id.menu_find:
                        // Find, copy and share each require the search panel to be GONE and the
                        // WebView to exist; otherwise the item does nothing but still returns
                        // true.
                        if (owner.activity.searchPanel.getVisibility() == View.GONE && activity_incognito.webView != null) {
                            Dialog dialog = new Dialog(owner.activity, R.style.WideDialog);
                            dialog.setContentView(R.layout.dialog_find);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            EditText searchText = dialog.findViewById(R.id.search_text);
                            Button cancelButton = dialog.findViewById(R.id.cancel);
                            Button searchButton = dialog.findViewById(R.id.search);
                            cancelButton.setOnClickListener(new DismissDialogClickListener(owner.activity, dialog));
                            // Both button listeners receive this dialog instance, which is not
                            // stored anywhere else.
                            searchButton.setOnClickListener(new SearchKeywordClickListener(owner.activity, searchText, dialog));
                            dialog.show();
                        }
                        return true;

                    case R.id.menu_copy:
                        if (owner.activity.searchPanel.getVisibility() == View.GONE && activity_incognito.webView != null) {
                            ClipboardManager clipboard = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the WebView's current URL as plain text, with copy as the
                            // clip label.
                            ClipData clip = ClipData.newPlainText("copy", activity_incognito.webView.getUrl());
                            clipboard.setPrimaryClip(clip);

                            Toast.makeText(context, "Link copied", Toast.LENGTH_SHORT).show();
                        }
                        return true;

                    case R.id.menu_share:
                        if (owner.activity.searchPanel.getVisibility() == View.GONE && activity_incognito.webView != null) {
                            // Sends the page title as the subject and the URL as the text; the
                            // intent is started directly without a chooser, so the system decides
                            // how to present matching apps.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity_incognito.webView.getTitle());

                            sendIntent.putExtra(Intent.EXTRA_TEXT, activity_incognito.webView.getUrl());
                            sendIntent.setType("text/plain");
                            owner.activity.startActivity(sendIntent);
                        }
                        return true;
                }

                // Item ids not matched above are also reported as handled.
                return true;

            }
        });
        popup.show();
    }
}
