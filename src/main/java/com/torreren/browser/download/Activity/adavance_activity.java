/*
 * Shows the advanced settings: two check boxes for site permission and cookies, and two tappable
 * rows showing the current text encoding and web URL box choice. All four are read from
 * Prefrancemanager in onCreate. Changes go through listener classes, each built with this
 * activity. The foreground flag follows resume and destroy as on the other screens.
 */
package com.torreren.browser.download.Activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import app.browser.listeners.AllowSiteCheckListener;
import app.browser.listeners.CookiesCheckListener;
import app.browser.listeners.AdvanceBackClickListener;
import app.browser.listeners.EncodingDialogListener;
import app.browser.listeners.UrlBoxDialogListener;
import app.browser.base.core.config.AppState;

public class adavance_activity extends AppCompatActivity {
    public CheckBox allowSiteCheck, acceptCookiesCheck;
    public LinearLayout textEncodingLayout, webUrlBoxLayout;
    public TextView textEncodingText, webUrlBoxText;
    public String selectedOption;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adavance);

        toolbar = findViewById(R.id.advance_tool);
        toolbar.setTitle("Advance Settings");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));
        allowSiteCheck = findViewById(R.id.allowsite);
        acceptCookiesCheck = findViewById(R.id.accept_cookies);
        textEncodingLayout = findViewById(R.id.textencoding);
        textEncodingText = findViewById(R.id.textencoding_select);
        webUrlBoxLayout = findViewById(R.id.web_url_box);
        webUrlBoxText = findViewById(R.id.web_url_box_select);

        // Stored values are loaded before any listener is attached, so these initial setChecked
        // calls do not reach AllowSiteCheckListener or CookiesCheckListener.
        allowSiteCheck.setChecked(Prefrancemanager.isAllowSite());
        acceptCookiesCheck.setChecked(Prefrancemanager.isCookies());
        // These two rows only display the stored choice as text.
        textEncodingText.setText(Prefrancemanager.getTextEncoding());
        webUrlBoxText.setText(Prefrancemanager.getUrlBox());

        allowSiteCheck.setOnCheckedChangeListener(new AllowSiteCheckListener(adavance_activity.this));
        acceptCookiesCheck.setOnCheckedChangeListener(new CookiesCheckListener(adavance_activity.this));
        toolbar.setNavigationOnClickListener(new AdvanceBackClickListener(adavance_activity.this));
        // The surrounding layouts, not the text views, take the taps, so the whole row is
        // clickable.
        textEncodingLayout.setOnClickListener(new EncodingDialogListener(adavance_activity.this));
        webUrlBoxLayout.setOnClickListener(new UrlBoxDialogListener(adavance_activity.this));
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
