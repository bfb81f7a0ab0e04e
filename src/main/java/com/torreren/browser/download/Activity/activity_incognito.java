/*
 * Runs a private browsing window on a TabSwitcher. onCreate wires the switcher, its toolbar and a
 * decorator, adds one empty tab, builds the close dialog and starts loading an interstitial ad.
 * IncognitoTabCallbacks gives each tab a layout and a WebView kept as that tab's state; showing
 * the selected tab moves its WebView into the frame and points the static webView and the
 * activity's view fields at that tab, which loadInput then acts on. Removing tabs raises an undo
 * Snackbar, and because saved states are kept on removal, a tab's WebView lives until discard
 * clears its state.
 */
package com.torreren.browser.download.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import app.browser.base.core.config.AppState;
import app.browser.listeners.IncognitoAdLoadCallback;
import app.browser.listeners.BrowserBackClickListener;
import app.browser.listeners.ClearSearchClickListener;
import app.browser.listeners.IncognitoDownloadStartListener;
import app.browser.listeners.FacebookLinkListener;
import app.browser.listeners.GoogleLinkListener;
import app.browser.listeners.IncognitoChromeClient;
import app.browser.listeners.IncognitoDuplicateTabListener;
import app.browser.listeners.IncognitoInsetsListener;
import app.browser.listeners.IncognitoMenuItemListener;
import app.browser.listeners.IncognitoNewTabClickListener;
import app.browser.listeners.IncognitoNewTabButtonClickListener;
import app.browser.listeners.IncognitoNextClickListener;
import app.browser.listeners.IncognitoPrevClickListener;
import app.browser.listeners.IncognitoReloadClickListener;
import app.browser.listeners.IncognitoSnackbarCallback;
import app.browser.listeners.IncognitoTabOpenListener;
import app.browser.listeners.IncognitoTabSwitcherListener;
import app.browser.listeners.IncognitoToggleClickListener;
import app.browser.listeners.InstagramLinkListener;
import app.browser.listeners.IncognitoTabTitleUpdateListener;
import app.browser.listeners.PageStartWebClient;
import app.browser.listeners.TabMenuClickListener;
import app.browser.listeners.ToolbarToggleClickListener;
import app.browser.listeners.TwitterLinkClickListener;
import app.browser.listeners.YoutubeLinkListener;
import app.history.BrowserTab;

import androidx.appcompat.app.AppCompatActivity;

import de.mrapp.android.tabswitcher.Animation;
import de.mrapp.android.tabswitcher.PeekAnimation;
import de.mrapp.android.tabswitcher.RevealAnimation;
import de.mrapp.android.tabswitcher.StatefulTabSwitcherDecorator;
import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;
import de.mrapp.android.tabswitcher.TabSwitcherListener;

/**
 * The incognito browser: tabs like the normal browser, but its pages write no history. Each tab
 * keeps its own WebView; the tab shown last is the one that the static webView and the view
 * fields below point at.
 */
public class activity_incognito extends AppCompatActivity implements TabSwitcherListener {
    /**
     * Set only in onShowTab when the selected tab is shown; null before any tab has been shown.
     */
    public static WebView webView;

    public final String TAG = activity_incognito.class.getSimpleName();
    /**
     * Starts null; the load started in onCreate reports to IncognitoAdLoadCallback, which is given
     * this activity.
     */
    public InterstitialAd interstitialAd;
    // 1 bookmarks, 2 history: opened once the interstitial closes
    public int pendingFragment;

    public TabSwitcher tabSwitcher;
    public IncognitoTabCallbacks tabHolder;

    // Views of the tab on screen
    public View searchPanel;
    public EditText urlView;
    public View findLayout;
    public View normalLayout;
    public TextView findText;
    public ProgressBar progressBar;
    public View loadingView;
    // Offered on a back tap while the home view already shows
    public Dialog closeTabsDialog;

    // Home is showing over a page, so forward first returns to that page
    public boolean urlEditing;
    public boolean pageLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incognito);
        Prefrancemanager.applyTo(this);

        tabSwitcher = findViewById(R.id.tab_switcher);
        // Closed tabs keep their page until the undo Snackbar is gone
        tabSwitcher.clearSavedStatesWhenRemovingTabs(false);
        ViewCompat.setOnApplyWindowInsetsListener(tabSwitcher, new IncognitoInsetsListener(this));
        tabHolder = new IncognitoTabCallbacks(this);
        // The decorator is set before the first tab is added, so the switcher has it when that
        // tab's view and state are built.
        tabSwitcher.setDecorator(tabHolder);
        tabSwitcher.addListener(this);
        tabSwitcher.showAddTabButton(new IncognitoTabSwitcherListener(this));
        tabSwitcher.setToolbarNavigationIcon(R.drawable.iv_add_tab, new IncognitoNewTabButtonClickListener(this));
        tabSwitcher.inflateToolbarMenu(R.menu.switcher_menu, new IncognitoMenuItemListener(this));
        tabSwitcher.showToolbars(true);
        // The first tab has no url parameter, so onCreateState loads nothing and onShowTab shows
        // the home view with an empty address box.
        tabSwitcher.addTab(createTab(0));

        // Built once here; Close finishes the whole activity and so every incognito tab, while
        // Stay has a null listener and only dismisses.
        closeTabsDialog = new AlertDialog.Builder(this)
                .setMessage("Close the incognito tabs?")
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("Stay", null)
                .create();

        // A new request goes out on every onCreate; the result arrives later at
        // IncognitoAdLoadCallback.
        InterstitialAd.load(this, AppState.getInterstitialAdId(this), new AdRequest.Builder().build(), new IncognitoAdLoadCallback(this));
    }

    /**
     * Every tab gets the same title and a fresh empty Bundle, so getParameters is not null for
     * tabs made here; callers add the url key afterwards.
     */
    public Tab createTab(int index) {
        Tab tab = new Tab("Private Search");
        tab.setParameters(new Bundle());
        return tab;
    }

    /**
     * Static route to the instance method for code that holds only the activity.
     */
    public static Tab createTab(activity_incognito activity, int index) {
        return activity.createTab(index);
    }

    // Opens a new tab for the BrowserTab's URL (the home view when it is empty) and shows it
    public void openTab(BrowserTab browserTab) {
        // The url goes into the parameters before addTab, because onCreateState reads it when the
        // tab's state is first built; position 0 puts the new tab first.
        Tab tab = createTab(tabSwitcher.getCount());
        tab.getParameters().putString("url", browserTab.url);
        tabSwitcher.addTab(tab, 0, getTabAnimation());
    }

    public Animation openAnimation() {
        // The reveal grows from the top edge at the horizontal centre: on a switcher 1080 px wide
        // it starts at (540, 0).
        return new RevealAnimation.Builder().setX(tabSwitcher.getWidth() / 2f).setY(0).create();
    }

    public Animation closeAnimation() {
        // Only x is set, at the horizontal centre, so 1080 px wide gives x 540.
        return new PeekAnimation.Builder().setX(tabSwitcher.getWidth() / 2f).create();
    }

    /**
     * Gives the reveal animation that openTab uses.
     */
    public Animation getTabAnimation() {
        return openAnimation();
    }

    /**
     * Gives the peek animation from closeAnimation, not the reveal one.
     */
    public Animation createTabAnimation() {
        return closeAnimation();
    }

    // Adds the fragment over the tabs; back and the fragment's own arrow pop it again
    public void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_frame, fragment)
                .addToBackStack(null).commit();
    }

    // Loads typed text as the normal browser does: a web address as it is, other words as a search
    public void loadInput(String text) {
        String url = activity_browser.toUrl(text);
        // Clears urlEditing because the new page replaces whatever the home view was covering.
        urlEditing = false;
        searchPanel.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The page may have been hidden by onShowTab for a blank tab, so it is made visible before
        // loading.
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * Only removals need handling here; this and the next three switcher events do nothing.
     */
    @Override
    public void onSwitcherShown(TabSwitcher tabSwitcher) {
    }

    @Override
    public void onSwitcherHidden(TabSwitcher tabSwitcher) {
    }

    @Override
    public void onSelectionChanged(TabSwitcher tabSwitcher, int selectedTabIndex, Tab selectedTab) {
    }

    @Override
    public void onTabAdded(TabSwitcher tabSwitcher, int index, Tab tab, Animation animation) {
    }

    @Override
    public void onTabRemoved(TabSwitcher tabSwitcher, int index, Tab tab, Animation animation) {
        // The removed tab and the index it had go to the Snackbar, whose Undo listener receives
        // both.
        showUndoSnackbar("Closed " + tab.getTitle(), index, tab);
    }

    @Override
    public void onAllTabsRemoved(TabSwitcher tabSwitcher, Tab[] tabs, Animation animation) {
        // All closed tabs pass as one array, with 0 as their index.
        showUndoSnackbar("Closed all tabs", 0, tabs);
    }

    private void showUndoSnackbar(String text, int index, Tab... tabs) {
        // Anchored on the switcher for LENGTH_LONG; IncognitoSnackbarCallback receives the same
        // tabs, whose WebViews are still alive while the Snackbar shows.
        Snackbar snackbar = Snackbar.make(tabSwitcher, text, Snackbar.LENGTH_LONG);
        snackbar.setAction("Undo", new IncognitoTabOpenListener(this, snackbar, tabs, index));
        snackbar.addCallback(new IncognitoSnackbarCallback(this, tabs));
        snackbar.show();
    }

    /**
     * Serves each tab's page: the incognito tab layout with its own WebView, kept as the tab's
     * state.
     */
    public abstract static class PageSetup extends StatefulTabSwitcherDecorator<WebView> {
        /**
         * The activity whose view fields and static webView this decorator points at the selected
         * tab.
         */
        public final activity_incognito activity;

        public PageSetup(activity_incognito activity) {
            this.activity = activity;
        }

        // The closed tab is gone for good: its page is dropped
        public void discard(Tab tab) {
            // clearState leads to onClearState below, which destroys the tab's WebView.
            clearState(tab);
        }
    }

    public abstract static class IncognitoCallbacks extends PageSetup {
        public IncognitoCallbacks(activity_incognito activity) {
            super(activity);
        }
    }

    public static class IncognitoTabCallbacks extends IncognitoCallbacks {
        public IncognitoTabCallbacks(activity_incognito activity) {
            super(activity);
        }

        @Override
        public View onInflateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, since the switcher adds the view to its parent
            // itself.
            View view = inflater.inflate(R.layout.incognito_tab, parent, false);
            final EditText address = view.findViewById(R.id.url_box);
            // The keyboard action key submits the trimmed text and the action is consumed either
            // way; for example "  " trims to empty and loads nothing.
            address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String text = address.getText().toString().trim();
                    if (text.length() > 0) {
                        activity.loadInput(text);
                    }
                    return true;
                }
            });
            // Most controls are given this decorator, whose activity field leads to the selected
            // tab's views; the tabs button gets the activity directly and the menu button gets the
            // decorator, the switcher and the activity.
            view.findViewById(R.id.back_button).setOnClickListener(new BrowserBackClickListener(this));
            view.findViewById(R.id.forward_button).setOnClickListener(new ToolbarToggleClickListener(this));
            view.findViewById(R.id.home_button).setOnClickListener(new IncognitoToggleClickListener(this));
            view.findViewById(R.id.reload_button).setOnClickListener(new IncognitoReloadClickListener(this));
            view.findViewById(R.id.tabs_button).setOnClickListener(new IncognitoTabTitleUpdateListener(activity));
            view.findViewById(R.id.menu_button).setOnClickListener(new TabMenuClickListener(this, activity.tabSwitcher, activity));
            view.findViewById(R.id.find_previous).setOnClickListener(new IncognitoPrevClickListener(this));
            view.findViewById(R.id.find_next).setOnClickListener(new IncognitoNextClickListener(this));
            view.findViewById(R.id.find_close).setOnClickListener(new ClearSearchClickListener(this));
            view.findViewById(R.id.google).setOnClickListener(new GoogleLinkListener(this));
            view.findViewById(R.id.facebook).setOnClickListener(new FacebookLinkListener(this));
            view.findViewById(R.id.instagram).setOnClickListener(new InstagramLinkListener(this));
            view.findViewById(R.id.twitter).setOnClickListener(new TwitterLinkClickListener(this));
            view.findViewById(R.id.youtube).setOnClickListener(new YoutubeLinkListener(this));
            view.findViewById(R.id.new_tab_button).setOnClickListener(new IncognitoNewTabClickListener(this));
            view.findViewById(R.id.duplicate_tab_button).setOnClickListener(new IncognitoDuplicateTabListener(this));
            return view;
        }

        @Override
        protected WebView onCreateState(Context context, TabSwitcher tabSwitcher, View view, Tab tab,
                                        int index, int viewType, Bundle savedInstanceState) {
            // One new WebView per tab, built when the switcher first needs that tab's state;
            // Prefrancemanager settings are applied before any load.
            WebView page = new WebView(context);
            Prefrancemanager.applyTo(page);
            page.setWebViewClient(new PageStartWebClient(this));
            page.setWebChromeClient(new IncognitoChromeClient(this));
            page.setDownloadListener(new IncognitoDownloadStartListener(this));
            // A null or empty url leaves the page unloaded, so getUrl stays null and onShowTab
            // shows the home view for it.
            String url = tab.getParameters() == null ? null : tab.getParameters().getString("url");
            if (url != null && url.length() > 0) {
                page.loadUrl(url);
            }
            return page;
        }

        @Override
        protected void onClearState(WebView page) {
            // Runs when a tab's state is cleared; the destroyed WebView cannot be used again.
            page.destroy();
        }

        @Override
        protected void onShowTab(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index,
                                 int viewType, WebView page, Bundle savedInstanceState) {
            // Previews of the other tabs leave the fields on the selected one
            if (tabSwitcher.getSelectedTab() != tab) {
                return;
            }
            ViewGroup frame = view.findViewById(R.id.web_frame);
            // A WebView can have only one parent, so it leaves its old frame first; removeAllViews
            // drops any other page left in this reused frame.
            if (page.getParent() != frame) {
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                frame.removeAllViews();
                frame.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // From here the static webView and the activity's view fields refer to this tab, until
            // another tab is shown as selected.
            webView = page;
            activity.searchPanel = view.findViewById(R.id.home_layout);
            activity.urlView = view.findViewById(R.id.url_box);
            activity.findLayout = view.findViewById(R.id.find_layout);
            activity.normalLayout = view.findViewById(R.id.toolbar_layout);
            activity.findText = view.findViewById(R.id.find_text);
            activity.progressBar = view.findViewById(R.id.progress_bar);
            activity.loadingView = view.findViewById(R.id.loading_view);
            if (view.getTag() != tab) {
                // The view last showed another tab: home for a tab without a page, else its page
                view.setTag(tab);
                // getUrl is null until a load has begun: the first tab from onCreate shows home
                // with an empty box, while a tab opened with a url shows its page and that url.
                boolean blank = page.getUrl() == null;
                activity.searchPanel.setVisibility(blank ? View.VISIBLE : View.GONE);
                page.setVisibility(blank ? View.GONE : View.VISIBLE);
                activity.urlView.setText(blank ? "" : page.getUrl());
            }
        }
    }
}
