/*
 * Shows the privacy settings screen with three check boxes and four text rows. The boxes mirror
 * the history, cookie and cache on-exit preferences stored in Prefrancemanager. Every box and row
 * is wired to its own listener class, each built with this activity, which also opens a
 * BookmarkDatabase in onCreate. Like the other settings screens it sets AppState.isInForeground
 * true on resume and false on destroy.
 */
package com.torreren.browser.download.Activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import app.browser.listeners.PrivacyBackClickListener;
import app.browser.listeners.CacheExitCheckListener;
import app.browser.listeners.CookieExitCheckListener;
import app.browser.listeners.HistoryExitCheckListener;
import app.browser.listeners.ClearCacheClickListener;
import app.browser.listeners.ClearHistoryClickListener;
import app.browser.listeners.ClearCookieClickListener;
import app.browser.listeners.ClearWebStorageClickListener;
import app.database.BookmarkDatabase;
import app.browser.base.core.config.AppState;

public class activity_privacy extends AppCompatActivity {
    public Toolbar toolbar;
    public BookmarkDatabase bookmarkDb;
    public CheckBox clearCacheCheck, clearHistoryCheck, clearCookieCheck;
    public TextView clearCacheText, clearHistoryText, clearCookieText, clearWebText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // The database is opened with this activity as its context and kept in a public field
        // where code given this activity can reach it.
        bookmarkDb = new BookmarkDatabase(activity_privacy.this);
        toolbar = findViewById(R.id.privacy_toolbar);
        toolbar.setTitle("Privacy Setting");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));
        clearCacheCheck = findViewById(R.id.clear_check_cache_exit);
        clearHistoryCheck = findViewById(R.id.clear_check_history_exit);
        clearCookieCheck = findViewById(R.id.clear_check_cookie_exit);
        clearCacheText = findViewById(R.id.clear_cache_txt);
        clearHistoryText = findViewById(R.id.clear_history_txt);
        clearCookieText = findViewById(R.id.clear_cookie_txt);
        clearWebText = findViewById(R.id.clear_web_txt);

        // The boxes are set from stored values before any change listener is attached. setChecked
        // fires an attached OnCheckedChangeListener when the state changes, so this order keeps
        // the initial load from being handled as a user change.
        clearHistoryCheck.setChecked(Prefrancemanager.isHistoryExit());
        clearCookieCheck.setChecked(Prefrancemanager.isCookieExit());
        clearCacheCheck.setChecked(Prefrancemanager.isCacheExit());

        toolbar.setNavigationOnClickListener(new PrivacyBackClickListener(activity_privacy.this));
        clearCacheCheck.setOnCheckedChangeListener(new CacheExitCheckListener(activity_privacy.this));
        clearCookieCheck.setOnCheckedChangeListener(new CookieExitCheckListener(activity_privacy.this));
        clearHistoryCheck.setOnCheckedChangeListener(new HistoryExitCheckListener(activity_privacy.this));
        // Each of the four text rows gets its own click listener instance rather than a shared
        // handler, all constructed with this activity.
        clearCacheText.setOnClickListener(new ClearCacheClickListener(activity_privacy.this));
        clearHistoryText.setOnClickListener(new ClearHistoryClickListener(activity_privacy.this));
        clearCookieText.setOnClickListener(new ClearCookieClickListener(activity_privacy.this));
        clearWebText.setOnClickListener(new ClearWebStorageClickListener(activity_privacy.this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppState.isInForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.isInForeground = true;

    }
}
