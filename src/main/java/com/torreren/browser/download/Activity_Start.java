/*
 * Serves as the app's home screen. On creation it loads an interstitial and a banner ad, wires a
 * browser button and a video player button, and asks for external storage read and write access so
 * the download folder can be created. Each button shows the interstitial first when one is held in
 * interstitialAd; otherwise it opens its screen directly. Back opens an exit dialog with a native
 * ad, and AppState.isStartScreenActive tracks whether this screen is resumed or destroyed.
 */
package com.torreren.browser.download;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.torreren.browser.download.Activity.activity_search;
import com.torreren.browser.download.Utils.Prefrancemanager;
import com.torreren.browser.download.videoplayer.Main_Activity;

import app.ads.AdLoadCallback;
import app.ads.DismissDialogClickListener;
import app.ads.ExitDialogClickListener;
import app.ads.NativeAdDialogListener;
import app.ads.RateAppClickListener;
import app.browser.base.core.config.AppState;

import java.io.File;

public class Activity_Start extends AppCompatActivity
{
    /**
     * Set to 0 by the browser button and 1 by the video player button just before the interstitial
     * is shown; nothing in this class reads it.
     */
    public int clickedButton;
    public ImageView browserButton;
    public ImageView videoPlayerButton;
    public String[] requiredPermissions;
    /**
     * Only null-checked and shown here; this class never assigns it, so it stays null until it is
     * set from outside.
     */
    public InterstitialAd interstitialAd;
    public String logTag;

    /**
     * Both storage permissions are requested together in onCreate, and onRequestPermissionsResult
     * reads their results in this same order, read first and write second.
     */
    public Activity_Start() {
        this.requiredPermissions = new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
    }

    private void setupClickListeners() {
        this.browserButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // When an ad is waiting, the click only shows it and records the button; no
                // activity is started from here in that case.
                if (Activity_Start.this.interstitialAd != null) {
                    Activity_Start.this.interstitialAd.show(Activity_Start.this);
                    Activity_Start.this.clickedButton = 0;
                    return;
                }
                Activity_Start.this.startActivity(new Intent(Activity_Start.this, activity_search.class));
            }
        });
        this.videoPlayerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (Activity_Start.this.interstitialAd != null) {
                    Activity_Start.this.interstitialAd.show(Activity_Start.this);
                    Activity_Start.this.clickedButton = 1;
                    return;
                }
                Activity_Start.this.startActivity(new Intent(Activity_Start.this, Main_Activity.class));
            }
        });
    }

    /**
     * super.onBackPressed is never called, so back alone never closes this screen; the buttons of
     * the exit dialog decide what happens next.
     */
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_layout);
        dialog.setCancelable(true);
        // The transparent window background lets the layout's own background show without the
        // dialog's default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final String nativeAdUnitId = AppState.getNativeAdUnitId(this);

        // NativeAdDialogListener gets the dialog along with the loaded ad; the dialog is shown
        // below at once, without waiting for the ad to arrive.
        final AdLoader adLoader = new AdLoader.Builder(this, nativeAdUnitId).forNativeAd(new NativeAdDialogListener(this, dialog)).build();
        final AdRequest.Builder adRequest = new AdRequest.Builder();
        // This id is added to the request's test devices.
        adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        adLoader.loadAd(adRequest.build());
        dialog.findViewById(R.id.btn_exit).setOnClickListener(new ExitDialogClickListener(this, dialog));
        dialog.findViewById(R.id.btn_rate).setOnClickListener(new RateAppClickListener(this));
        dialog.findViewById(R.id.home).setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_start);
        // The fullscreen window flag, set as both value and mask, hides the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The load starts before the views are bound, and its result goes to AdLoadCallback, which
        // is given this activity.
        InterstitialAd.load(this, AppState.getInterstitialAdUnitId(this), new AdRequest.Builder().build(), new AdLoadCallback(this));
        final LinearLayout adContainer = this.findViewById(R.id.linerFragment);
        // The banner is created in code and placed inside the linerFragment container rather than
        // declared in the layout.
        final BaseAdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppState.getBannerAdUnitId(this));
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        this.browserButton = this.findViewById(R.id.browser);
        this.videoPlayerButton = this.findViewById(R.id.videoplayer);
        this.setupClickListeners();
        // The folder from Prefrancemanager.getDownloadPath is created now only when both storage
        // permissions are already granted; otherwise creation waits for the permission result
        // under request code 1.
        boolean canWrite = false;
        final boolean canRead = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            canWrite = true;
        }
        if (canRead && canWrite) {
            // mkdirs also creates any missing parent folders; its boolean result is not checked.
            if (!new File(Prefrancemanager.getDownloadPath()).exists()) {
                new File(Prefrancemanager.getDownloadPath()).mkdirs();
            }
        }
        else {
            ActivityCompat.requestPermissions(this, this.requiredPermissions, 1);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared only here and not in onPause, so it stays true while the screen is
        // paused but still alive.
        AppState.isStartScreenActive = false;
    }

    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Request code 1 matches the request made in onCreate; an empty result array, as delivered
        // when the request is interrupted, is ignored.
        if (requestCode == 1 && grantResults.length > 0) {
            final boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            final boolean writeGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (readGranted && writeGranted) {
                if (!new File(Prefrancemanager.getDownloadPath()).exists()) {
                    new File(Prefrancemanager.getDownloadPath()).mkdirs();
                }
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") && this.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(this, "You need to allow access all the permissions", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onResume() {
        super.onResume();
        // Set on every resume, so coming back from a screen opened here marks this screen active
        // again.
        AppState.isStartScreenActive = true;
    }
}
