/*
 * Shows a settings screen with the app version and a reset row. Tapping the row calls
 * showResetDialog, and its Yes button calls resetData, which deletes the app's private data and
 * restarts the app through RestartAppTask. onCreate installs the toolbar as the action bar, and
 * its up arrow finishes the activity. As on the other screens, AppState.isActivityActive is set on
 * resume and cleared on destroy.
 */
package com.torreren.browser.download.videoplayer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torreren.browser.download.R;

import app.video.controller.RestartAppTask;
import app.video.controller.VideoApp;
import app.browser.base.core.config.AppState;

import java.io.File;
import java.util.Timer;

public class Activity_Setting extends AppCompatActivity {

    public LinearLayout resetLayout;
    public TextView versionText;


    /**
     * Runs as the Yes handler of the confirmation dialog and reads neither argument.
     */
    public void resetData(DialogInterface dialog, int which) {
        // VideoApp.instance is created here only if nothing has set it yet.
        if (VideoApp.instance == null) {
            VideoApp.instance = new VideoApp();
        }
        Context applicationContext = getApplicationContext();
        // Delete everything in the app's data directory except the native libraries
        File dataDir = new File(applicationContext.getCacheDir().getParent());
        // dataDir.list() can return null if the directory cannot be read, which would throw in the
        // loop.
        if (dataDir.exists()) {
            for (String name : dataDir.list()) {
                if (!name.equals("lib")) {
                    VideoApp.deleteRecursive(new File(dataDir, name));
                    Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + name + " DELETED *******************");
                }
            }
        }
        // A new Timer runs the restart task on its own background thread with no delay, after the
        // deletion loop above has finished.
        new Timer().schedule(new RestartAppTask(this), 0);
    }

    public void showResetDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Restart app to apply changes ?");
        // The dialog is cancelable, so the back key dismisses it just as No does, without deleting
        // anything.
        builder.setCancelable(true);
        DialogInterface.OnClickListener yesListener = this::resetData;
        builder.setPositiveButton("Yes", yesListener);

        DialogInterface.OnClickListener noListener = (dialog, which) -> dialog.cancel();
        builder.setNegativeButton("No", noListener);
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar before getSupportActionBar() returns one
        // to set the title and up button on.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Settings");
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The up arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(view ->finish());

        this.resetLayout = findViewById(R.id.LLreset);
        resetLayout.setOnClickListener(this::showResetDialog);
        this.versionText = findViewById(R.id.tvversiondescription);
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The label is "V " followed by versionName, so a versionName of 2.0 is shown as "V 2.0".
        StringBuilder builder = new StringBuilder("V ");
        builder.append(packageInfo.versionName);
        versionText.setText(builder.toString());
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
