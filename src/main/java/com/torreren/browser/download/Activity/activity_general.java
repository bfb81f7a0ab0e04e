/*
 * Shows the general browser settings and keeps them in step with Prefrancemanager. onCreate finds
 * the views, fills the three text rows and the three checkboxes from stored values, then attaches
 * listeners that are each handed this activity. The views and the two selection strings are public
 * fields on that activity. onResume and onDestroy set the shared AppState.isInForeground flag that
 * the other activities also set.
 */
package com.torreren.browser.download.Activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import app.browser.listeners.GeneralBackClickListener;
import app.browser.listeners.HomepageDialogListener;
import app.browser.listeners.ImageCheckListener;
import app.browser.listeners.JavaCheckListener;
import app.browser.listeners.RequestDataCheckListener;
import app.browser.listeners.SearchEngineDialogListener;
import app.browser.listeners.UserAgentDialogListener;
import app.browser.base.core.config.AppState;

/**
 * General settings: home page, search engine and user agent rows that open their dialogs, and
 * checkboxes for blocking images, JavaScript and saving history.
 */
public class activity_general extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView homePageText, searchEngineText, userAgentText;
    public CheckBox blockImageCheck, javaCheck, requestDataCheck;
    // The choice pending in the open home page or search engine dialog
    public String selectedOption;
    public String selectedUserAgent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);

        // Every view must be found before the stored values are filled in and the listeners are
        // attached below, since both steps use these fields.
        toolbar = findViewById(R.id.general_tool);
        toolbar.setTitle("General Settings");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));
        homePageText = findViewById(R.id.home_page_select);
        searchEngineText = findViewById(R.id.search_engine_select);
        userAgentText = findViewById(R.id.user_agent_select);
        blockImageCheck = findViewById(R.id.block_image);
        javaCheck = findViewById(R.id.enable_java);
        requestDataCheck = findViewById(R.id.request_data);

        // The text rows show the stored home page, search engine and user agent as they are
        // stored.
        homePageText.setText(Prefrancemanager.getHomePage());
        searchEngineText.setText(Prefrancemanager.getSearchEngine());
        userAgentText.setText(Prefrancemanager.getUserAgent());
        // Stored values go in before the listeners, so loading them fires none
        blockImageCheck.setChecked(Prefrancemanager.isBlockImageCheck());
        javaCheck.setChecked(Prefrancemanager.isEnableJava());
        requestDataCheck.setChecked(Prefrancemanager.isRequestData());

        // Each listener gets this activity rather than a view, which gives it the public fields
        // above.
        toolbar.setNavigationOnClickListener(new GeneralBackClickListener(this));
        findViewById(R.id.home_page).setOnClickListener(new HomepageDialogListener(this));
        findViewById(R.id.search_engine).setOnClickListener(new SearchEngineDialogListener(this));
        findViewById(R.id.user_agent).setOnClickListener(new UserAgentDialogListener(this));
        blockImageCheck.setOnCheckedChangeListener(new ImageCheckListener(this));
        javaCheck.setOnCheckedChangeListener(new JavaCheckListener(this));
        requestDataCheck.setOnCheckedChangeListener(new RequestDataCheckListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared foreground flag; a later onResume, here or in another activity that
        // does the same, sets it back.
        AppState.isInForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to the front, so the flag is set again
        // after each pause.
        AppState.isInForeground = true;
    }
}
