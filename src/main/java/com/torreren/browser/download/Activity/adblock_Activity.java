/*
 * Shows one check box that mirrors the "adblock" preference and passes changes to
 * AdblockCheckListener, with back handled by BackButtonListener. It sets AppState.isInForeground
 * true on resume and false on destroy.
 */
package com.torreren.browser.download.Activity;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import app.browser.listeners.BackButtonListener;
import app.browser.listeners.AdblockCheckListener;
import app.browser.base.core.config.AppState;

public class adblock_Activity extends AppCompatActivity {
    public Toolbar toolbar;
    public CheckBox adBlockCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adblock);

        toolbar = findViewById(R.id.adblock_tool);
        adBlockCheck = findViewById(R.id.adblock_check);
        toolbar.setTitle("Ad Block");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));

        // Reads the "adblock" key straight from Prefrancemanager.prefs, which must be
        // set up before this screen opens. An unset key shows as unchecked.
        adBlockCheck.setChecked(Prefrancemanager.prefs.getBoolean("adblock", false));

        toolbar.setNavigationOnClickListener(new BackButtonListener(adblock_Activity.this));
        // The listener is attached after the stored value is applied, so loading the saved state
        // is not reported as a change.
        adBlockCheck.setOnCheckedChangeListener(new AdblockCheckListener(adblock_Activity.this));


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
