/*
 * Shows the display settings. The hide-status, full-screen and black-status check boxes start from
 * the values stored in Prefrancemanager. Each check box, the text size label and the toolbar back
 * icon gets a listener from app.browser.listeners that is built with this activity. Like the other
 * screens, it sets AppState.isActivityActive on resume and clears it on destroy.
 */
package com.torreren.browser.download.Activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.browser.base.core.config.AppState;
import app.browser.listeners.BlackStatusCheckListener;
import app.browser.listeners.FullScreenCheckListener;
import app.browser.listeners.HideStatusCheckListener;
import app.browser.listeners.SettingsBackClickListener;
import app.browser.listeners.TextSizeClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class setting_display_activity extends AppCompatActivity {
    public CheckBox hideStatusCheck;
    public CheckBox fullScreenCheck;
    public CheckBox blackStatusCheck;
    public int textSize = 0;

    public TextView textSizeView;

    public Toolbar toolbar;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_settings);
        this.toolbar = findViewById(R.id.display_tool);
        this.toolbar.setTitle("Display Settings");
        this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));

        this.hideStatusCheck = findViewById(R.id.hide_check_status);
        this.fullScreenCheck = findViewById(R.id.full_check_screen);
        this.blackStatusCheck = findViewById(R.id.black_check_status);
        this.textSizeView = findViewById(R.id.text_check_size);

        // The boxes get their stored state before any change listener is attached, so restoring
        // them here does not fire the listeners.
        this.hideStatusCheck.setChecked(Prefrancemanager.isHideStatus());
        this.fullScreenCheck.setChecked(Prefrancemanager.isFullScreen());
        this.blackStatusCheck.setChecked(Prefrancemanager.isBlackStatus());

        // Each listener is given this activity, so it can reach the public check boxes, text size
        // view and toolbar declared above.
        this.toolbar.setNavigationOnClickListener(new SettingsBackClickListener(this));
        this.hideStatusCheck.setOnCheckedChangeListener(new HideStatusCheckListener(this));
        this.fullScreenCheck.setOnCheckedChangeListener(new FullScreenCheckListener(this));
        this.blackStatusCheck.setOnCheckedChangeListener(new BlackStatusCheckListener(this));
        this.textSizeView.setOnClickListener(new TextSizeClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppState.isActivityActive = false;

    }


    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is set true on every resume and set false again in onDestroy.
        AppState.isActivityActive = true;

    }
}
