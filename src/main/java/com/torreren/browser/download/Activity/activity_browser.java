/*
 * Hosts a tab switcher whose decorator, BrowserTabCallbacks, gives each tab its own WebView as
 * state. When the selected tab is shown, the decorator moves that WebView into the tab's frame and
 * points the static webView and the activity's view fields at it. onCreate sets up the switcher,
 * adds one empty tab and starts loading an interstitial ad. Typed text reaches the current WebView
 * through loadInput and toUrl, and list screens opened with showFragment load into it through the
 * static field. Closing tabs raises an undo snackbar.
 */
package com.torreren.browser.download.Activity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import java.util.ArrayList;

import app.ads.filter.AdBlocker;
import app.browser.base.core.config.AppState;
import app.browser.listeners.AdLoadCallback;
import app.browser.listeners.BookmarkToggleClickListener;
import app.browser.listeners.BrowserBackPressedAdCallback;
import app.browser.listeners.BrowserChromeClient;
import app.browser.listeners.BrowserNewTabClickListener;
import app.browser.listeners.BrowserWebViewClient;
import app.browser.listeners.ClearFindClickListener;
import app.browser.listeners.CurrentUrlTabClickListener;
import app.browser.listeners.BrowserDownloadStartListener;
import app.browser.listeners.FacebookLinkClickListener;
import app.browser.listeners.FindNextClickListener;
import app.browser.listeners.FindPreviousClickListener;
import app.browser.listeners.GoogleLinkClickListener;
import app.browser.listeners.HomeButtonClickListener;
import app.browser.listeners.InstagramShortcutClickListener;
import app.browser.listeners.NavigateClickListener;
import app.browser.listeners.NewTabButtonClickListener;
import app.browser.listeners.NewTabClickListener;
import app.browser.listeners.NewTabSwitcherListener;
import app.browser.listeners.ReloadClickListener;
import app.browser.listeners.TabTitleUpdateListener;
import app.browser.listeners.ToolbarMenuListener;
import app.browser.listeners.TwitterShortcutClickListener;
import app.browser.listeners.UndoClickListener;
import app.browser.listeners.UndoDismissCallback;
import app.browser.listeners.WebMenuClickListener;
import app.browser.listeners.WindowInsetsListener;
import app.browser.listeners.YoutubeLinkClickListener;
import app.database.BookmarkDatabase;
import app.history.BrowserTab;
import app.model.Bookmark;

import androidx.appcompat.app.AppCompatActivity;

import de.mrapp.android.tabswitcher.Animation;
import de.mrapp.android.tabswitcher.PeekAnimation;
import de.mrapp.android.tabswitcher.RevealAnimation;
import de.mrapp.android.tabswitcher.StatefulTabSwitcherDecorator;
import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;
import de.mrapp.android.tabswitcher.TabSwitcherListener;

/**
 * The tabbed browser. Each tab of the tab switcher keeps its own WebView; the tab shown last is
 * the one that the static webView and the view fields below point at.
 */
public class activity_browser extends AppCompatActivity implements TabSwitcherListener {
    /**
     * Static so that BookmarkAdapter.openUrl can load into the browser's current page from the
     * list screens; onShowTab repoints it at the selected tab's WebView, and it stays null until
     * then.
     */
    public static WebView webView;

    public final String TAG = activity_browser.class.getSimpleName();
    /**
     * Null until a loaded ad is stored in it; while it is null, back skips the ad.
     */
    public InterstitialAd interstitialAd;
    // 0 back, 1 bookmarks, 2 history, 3 incognito, 4 downloads, 5 settings
    public int pendingAction;

    public TabSwitcher tabSwitcher;
    /**
     * Creates each tab's WebView and swaps the views; most tab listeners receive this decorator
     * rather than the activity.
     */
    public BrowserTabCallbacks tabDecorator;
    /**
     * Kept so that a back press without an ad can build the same follow-up callback.
     */
    public AdLoadCallback adLoadCallback;

    // Views of the tab on screen
    public View findLayout;
    /**
     * These fields start null and are set only in onShowTab for the selected tab; loadInput and
     * refreshToolbar need them set.
     */
    public View toolbarLayout;
    public TextView findInput;
    public View homeLayout;
    public EditText urlBox;
    public ImageView bookmarkIcon;
    public ProgressBar progressBar;
    public View loadingView;

    // Home is showing over a page, so forward first returns to that page
    public boolean urlEditing;
    // Set when a page starts, cleared when its history row is written
    public boolean shouldSaveHistory;

    /**
     * Opened in onCreate; refreshToolbar reads every bookmark from it on each call.
     */
    public BookmarkDatabase bookmarkDb;
    public ArrayList<Bookmark> bookmarkList = new ArrayList<>();
    public Dialog bookmarkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        Prefrancemanager.applyTo(this);
        // Reads the ad host list only on the first call in a process; later activities find it
        // already filled.
        AdBlocker.init(this);
        bookmarkDb = new BookmarkDatabase(this);

        tabSwitcher = findViewById(R.id.tab_switcher);
        // Keeps the saved states of removed tabs instead of dropping them, since closed tabs can
        // be re-added through the Undo snackbar.
        tabSwitcher.clearSavedStatesWhenRemovingTabs(false);
        ViewCompat.setOnApplyWindowInsetsListener(tabSwitcher, new WindowInsetsListener(this));
        tabDecorator = new BrowserTabCallbacks(this);
        // The decorator must be in place before the first addTab, because it inflates and fills
        // every tab view.
        tabSwitcher.setDecorator(tabDecorator);
        // Registered before addTab, so tab add and remove events reach this activity from the
        // first tab on.
        tabSwitcher.addListener(this);
        tabSwitcher.showAddTabButton(new NewTabSwitcherListener(this));
        tabSwitcher.setToolbarNavigationIcon(R.drawable.iv_add_tab, new NewTabButtonClickListener(this));
        tabSwitcher.inflateToolbarMenu(R.menu.switcher_menu, new ToolbarMenuListener(this));
        tabSwitcher.showToolbars(true);
        // The first tab gets no url parameter, so its WebView loads nothing and onShowTab shows
        // the home layout.
        tabSwitcher.addTab(createTab(0));

        adLoadCallback = new AdLoadCallback(this);
        // The load is asynchronous; back presses that come before an ad is stored take the direct
        // path.
        InterstitialAd.load(this, AppState.getInterstitialAdId(this), new AdRequest.Builder().build(), adLoadCallback);
    }

    @Override
    public void onBackPressed() {
        // Set before either path, so the follow-up step knows that back started it.
        pendingAction = 0;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            // The steps that follow the interstitial run at once
            new BrowserBackPressedAdCallback(adLoadCallback).onAdDismissedFullScreenContent();
        }
    }

    public Tab createTab(int index) {
        // Titles count from 1: index 0 gives Tab 1.
        Tab tab = new Tab("Tab " + (index + 1));
        // An empty Bundle is always present, so openTab can put a url in it and onCreateState can
        // read it.
        tab.setParameters(new Bundle());
        return tab;
    }

    /**
     * newTab and the static createTab only forward to createTab.
     */
    public Tab newTab(int index) {
        return createTab(index);
    }

    public static Tab createTab(activity_browser activity, int index) {
        return activity.createTab(index);
    }

    // Opens a new tab for the BrowserTab's URL (the home page when it is empty) and shows it
    public void openTab(BrowserTab browserTab) {
        // Numbered by the current count, so with two tabs open the new one is Tab 3; after tabs
        // are closed, a number can repeat.
        Tab tab = createTab(tabSwitcher.getCount());
        tab.getParameters().putString("url", browserTab.url);
        // Inserted at position 0, in front of the others, with the reveal animation; onCreateState
        // then loads the url.
        tabSwitcher.addTab(tab, 0, createRevealAnimation());
    }

    public Animation createRevealAnimation() {
        // Reveals from the top edge at the horizontal centre; before layout the width is 0, so x
        // is 0.
        return new RevealAnimation.Builder().setX(tabSwitcher.getWidth() / 2f).setY(0).create();
    }

    public Animation createPeekAnimation() {
        return new PeekAnimation.Builder().setX(tabSwitcher.getWidth() / 2f).create();
    }

    /**
     * These three getters forward: a tab and a shown switcher use the reveal, a hidden switcher
     * the peek.
     */
    public Animation getTabAnimation() {
        return createRevealAnimation();
    }

    public Animation createAnimationForShownSwitcher() {
        return createRevealAnimation();
    }

    public Animation createAnimationForHiddenSwitcher() {
        return createPeekAnimation();
    }

    // Adds the fragment over the browser; back and the fragment's own arrow pop it again
    public void showFragment(Fragment fragment) {
        // add keeps the browser and its WebView alive underneath; the fragment_frame container
        // must exist in the activity layout.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_frame, fragment)
                .addToBackStack(null).commit();
    }

    // Loads typed text: a web address as it is, other words as a search with the chosen engine
    public void loadInput(String text) {
        String url = toUrl(text);
        // Clearing urlEditing means forward no longer returns to a page that home was covering.
        urlEditing = false;
        // These fields belong to the selected tab, so onShowTab must have run first; before that
        // they are null.
        homeLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    // A web address as it is, other words as a search with the chosen engine
    public static String toUrl(String text) {
        // Text without spaces that is an http or https URL, or matches Patterns.WEB_URL such as
        // example.com, counts as an address and gets a scheme from URLUtil.guessUrl; a single
        // space makes it a search.
        if (!text.contains(" ") && (URLUtil.isNetworkUrl(text) || Patterns.WEB_URL.matcher(text).matches())) {
            return URLUtil.guessUrl(text);
        }
        String url;
        // getSearchEngine must not return null, because a switch on a null String throws
        // NullPointerException; any unlisted name falls to the default case.
        switch (Prefrancemanager.getSearchEngine()) {
            case "Bing":
                url = "https://www.bing.com/search?q=";
                break;
            case "Yahoo":
                url = "https://search.yahoo.com/search?p=";
                break;
            case "Ask":
                url = "https://www.ask.com/web?q=";
                break;
            default:
                url = "https://www.google.com/search?q=";
        }
        return url + Uri.encode(text);
    }

    // The bookmark star follows the page shown again
    public static void refreshToolbar(activity_browser activity) {
        boolean booked = false;
        // Compares exact strings with the current page's URL, so a URL that differs only by a
        // trailing slash does not match, and a null page URL matches nothing.
        for (Bookmark bookmark : activity.bookmarkDb.getBookmarks()) {
            booked |= bookmark.url.equals(webView.getUrl());
        }
        activity.bookmarkIcon.setImageResource(booked ? R.drawable.iv_bookmark : R.drawable.iv_unbookmark);
    }

    /**
     * All five finishers only end the activity; they differ in name alone.
     */
    public static void finishFromDefault(activity_browser activity) {
        activity.finish();
    }

    public static void finishFromBlank(activity_browser activity) {
        activity.finish();
    }

    public static void finishFromWebpage(activity_browser activity) {
        activity.finish();
    }

    public static void finishFromBookmarks(activity_browser activity) {
        activity.finish();
    }

    public static void finishFromPage(activity_browser activity) {
        activity.finish();
    }

    /**
     * Visibility, selection and add events need no work here; the page swap happens in the
     * decorator's onShowTab.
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
        // A single closed tab goes to the snackbar together with its index.
        showUndoSnackbar("Closed " + tab.getTitle(), index, tab);
    }

    @Override
    public void onAllTabsRemoved(TabSwitcher tabSwitcher, Tab[] tabs, Animation animation) {
        // All the removed tabs go together, with index 0.
        showUndoSnackbar("Closed all tabs", 0, tabs);
    }

    /**
     * Tab... accepts one tab or the removed array alike; the Undo action and the dismiss callback
     * get the same tabs.
     */
    private void showUndoSnackbar(String text, int index, Tab... tabs) {
        // Anchored on the tab switcher and shown for LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(tabSwitcher, text, Snackbar.LENGTH_LONG);
        snackbar.setAction("Undo", new UndoClickListener(this, snackbar, tabs, index));
        snackbar.addCallback(new UndoDismissCallback(this, tabs));
        snackbar.show();
    }

    /**
     * Serves each tab's page: the tab layout with its own WebView, kept as the tab's state.
     */
    public static class BrowserTabCallbacks extends StatefulTabSwitcherDecorator<WebView> {
        public final activity_browser activity;

        public BrowserTabCallbacks(activity_browser activity) {
            this.activity = activity;
        }

        @Override
        public View onInflateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.tab_browser, parent, false);
            final EditText address = view.findViewById(R.id.url_box);
            // Each inflated view gets its own listener on its own address box; trimmed empty input
            // is ignored, and every editor action is consumed by returning true.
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
            // Most listeners receive this decorator; the tabs_button listener receives the
            // activity, and the menu listener also gets the tab switcher.
            view.findViewById(R.id.home_button).setOnClickListener(new HomeButtonClickListener(this));
            view.findViewById(R.id.bookmark_button).setOnClickListener(new BookmarkToggleClickListener(this));
            view.findViewById(R.id.tabs_button).setOnClickListener(new TabTitleUpdateListener(activity));
            view.findViewById(R.id.menu_button).setOnClickListener(new WebMenuClickListener(this, activity.tabSwitcher, activity));
            view.findViewById(R.id.find_previous).setOnClickListener(new FindPreviousClickListener(this));
            view.findViewById(R.id.find_next).setOnClickListener(new FindNextClickListener(this));
            view.findViewById(R.id.find_close).setOnClickListener(new ClearFindClickListener(this));
            view.findViewById(R.id.google).setOnClickListener(new GoogleLinkClickListener(this));
            view.findViewById(R.id.facebook).setOnClickListener(new FacebookLinkClickListener(this));
            view.findViewById(R.id.instagram).setOnClickListener(new InstagramShortcutClickListener(this));
            view.findViewById(R.id.twitter).setOnClickListener(new TwitterShortcutClickListener(this));
            view.findViewById(R.id.youtube).setOnClickListener(new YoutubeLinkClickListener(this));
            view.findViewById(R.id.reload_button).setOnClickListener(new ReloadClickListener(this));
            view.findViewById(R.id.forward_button).setOnClickListener(new NavigateClickListener(this));
            view.findViewById(R.id.new_tab_page_button).setOnClickListener(new BrowserNewTabClickListener(this));
            view.findViewById(R.id.new_tab_button).setOnClickListener(new NewTabClickListener(this));
            view.findViewById(R.id.duplicate_tab_button).setOnClickListener(new CurrentUrlTabClickListener(this));
            return view;
        }

        @Override
        protected WebView onCreateState(Context context, TabSwitcher tabSwitcher, View view, Tab tab,
                                        int index, int viewType, Bundle savedInstanceState) {
            // One WebView per tab, which the library keeps as the tab's state and passes back to
            // onShowTab.
            WebView page = new WebView(context);
            Prefrancemanager.applyTo(page);
            page.setWebViewClient(new BrowserWebViewClient(this));
            page.setWebChromeClient(new BrowserChromeClient(this));
            page.setDownloadListener(new BrowserDownloadStartListener(this));
            // Parameters may be null for tabs not made by createTab; a missing or empty url leaves
            // the page blank, so getUrl stays null and onShowTab shows home.
            String url = tab.getParameters() == null ? null : tab.getParameters().getString("url");
            if (url != null && url.length() > 0) {
                page.loadUrl(url);
            }
            return page;
        }

        @Override
        protected void onClearState(WebView page) {
            // The library calls this when it drops the tab's state; the destroyed WebView must not
            // be used afterwards.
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
            // A View has one parent at a time, and addView on a page still attached elsewhere
            // throws IllegalStateException, so the page is detached first; removeAllViews clears
            // the previous tab's page from this reused frame.
            if (page.getParent() != frame) {
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                frame.removeAllViews();
                frame.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // From here on, the static webView and the view fields mean this tab.
            webView = page;
            activity.findLayout = view.findViewById(R.id.find_layout);
            activity.toolbarLayout = view.findViewById(R.id.toolbar_layout);
            activity.findInput = view.findViewById(R.id.find_text);
            activity.homeLayout = view.findViewById(R.id.home_layout);
            activity.urlBox = view.findViewById(R.id.url_box);
            activity.bookmarkIcon = view.findViewById(R.id.bookmark_button);
            activity.progressBar = view.findViewById(R.id.progress_bar);
            activity.loadingView = view.findViewById(R.id.loading_view);
            // Tab views are reused for different tabs; the tag records which tab the view last
            // showed, so home and the address box reset only on a change, and typed text survives
            // repeated shows.
            if (view.getTag() != tab) {
                // The view last showed another tab: home for a tab without a page, else its page
                view.setTag(tab);
                // A null URL means the page has never loaded anything: home shows, the page hides
                // and the address box empties.
                boolean blank = page.getUrl() == null;
                activity.homeLayout.setVisibility(blank ? View.VISIBLE : View.GONE);
                page.setVisibility(blank ? View.GONE : View.VISIBLE);
                activity.urlBox.setText(blank ? "" : page.getUrl());
            }
        }
    }
}
