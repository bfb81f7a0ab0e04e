/*
 * Start screen of the player: it goes full screen in portrait, adds a banner ad and, once storage
 * permission is granted, scans the device for videos on a background task. The scan fills the
 * static videoList and videoFolders, sorts the folders by name, then shows VideoListFragment in
 * the fragment container. When permission is refused, a snackbar offers to ask again. The options
 * menu switches fragments or opens settings, sharing and the store page.
 */
package com.torreren.browser.download.videoplayer;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.torreren.browser.download.R;

import app.browser.base.core.config.AppState;
import app.video.controller.VideoFolder;
import app.video.controller.VideoListFragment;
import app.video.controller.AllVideosFragment;
import app.video.controller.VideoScanner;
import app.video.controller.VideoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Main_Activity extends AppCompatActivity {
    /**
     * Static, so the scan result is shared across the process and outlives this activity;
     * VideoLoader replaces both lists on each scan.
     */
    public static List<VideoFolder> videoFolders = new ArrayList<>();
    public static List<VideoItem> videoList = new ArrayList<>();
    public static Toolbar toolbar;
    public static Parcelable listState;
    public CoordinatorLayout coordinatorLayout;
    public Snackbar permissionSnackbar;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
        LinearLayout adContainer = findViewById(R.id.linerFragment);
        // The ad view is built in code, sized as a standard banner and appended to the
        // linerFragment container before its request is sent.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppState.getAdUnitId(this));
        adContainer.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(builder.build());
        coordinatorLayout = findViewById(R.id.CoordinatorLayout);
        // Code 12 is the storage request; its result returns to onRequestPermissionsResult, which
        // starts the scan on a grant.
        boolean hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        
        if (hasStoragePermission) {
            loadVideos(false);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
        }
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Intent intent = null;

        // nav_home starts a fresh Main_Activity, which repeats the permission check and the scan.
        if (itemId == R.id.nav_home) {
            intent = new Intent(this, Main_Activity.class);
        } else if (itemId == R.id.nav_all_videos) {
            // All videos swaps the fragment in place and returns early, so no intent is started.
            getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, new AllVideosFragment(), "home").commit();
            return true;
        } else if (itemId == R.id.nav_setting) {
            intent = new Intent(this, Activity_Setting.class);
        } else if (itemId == R.id.nav_share) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_TEXT, "Video Player : \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            send.setType("text/*");
            intent = Intent.createChooser(send, "Share Application");
        } else if (itemId == R.id.nav_rate_app) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        }

        // Every other handled item leaves an intent to start. Unknown ids leave it null, and the
        // item is still reported as handled.
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                // No app on the device opens the store link.
                Toast.makeText(this, "No app found to open this link", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly, whatever fragment is showing.
        super.finish();
    }
 
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the app as in the foreground; Activity_VideoPlayer sets and clears the same flag.
        AppState.active=true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 12) {
            // An empty result, as from an interrupted request, counts as a denial.
            boolean permissionsGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (permissionsGranted) {
                loadVideos(false);
            } else {
                // The OK action retries via onPermissionRetryClick.
                permissionSnackbar = Snackbar.make(coordinatorLayout, "Storage access permission is required to scan and play media files on device.", Snackbar.LENGTH_SHORT);
                permissionSnackbar.setAction("OK", Main_Activity.this::onPermissionRetryClick);
                permissionSnackbar.setActionTextColor(Color.BLUE);
                TextView textView = permissionSnackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                permissionSnackbar.show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * Dismisses the snackbar, then either asks for permission again with code 12 or scans if the storage
     * permission is granted.
     */
    public void onPermissionRetryClick(View view) {
            
        
        permissionSnackbar.dismiss();
        // Checks again first, since the permission may have been granted in system settings while
        // the snackbar was shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
        } else {
            loadVideos(false);
        }
    }

    public void loadVideos(boolean loadOnly) {
        // Each call starts a new VideoLoader. With loadOnly true, the static lists are refreshed
        // without replacing the fragment.
        new VideoLoader().execute(loadOnly);
    }

    public void setTitleText(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Scans off the main thread and applies the result on it: doInBackground fills the static
     * lists, and onPostExecute swaps in the list fragment.
     */
    public class VideoLoader extends AsyncTask<Boolean, Void, Void> {
        
        public boolean loadOnly;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Boolean... booleans) {
            // Stored in a field so that onPostExecute, which receives no arguments from the scan,
            // knows whether to show the fragment.
            loadOnly = booleans[0];
            VideoScanner videoScanner = new VideoScanner(Main_Activity.this);
            // The static lists are replaced from the background thread, and the folders are read
            // from the same scanner after loadVideos.
            videoList = videoScanner.loadVideos();
            videoFolders = videoScanner.getFolders();
            // Folders are sorted by name before the main thread shows them.
            Collections.sort(videoFolders, new NameComparator());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // The commit goes ahead even if the activity has already saved its state, for example
            // after the user leaves during the scan, so the list is there on return.
            try {
                if (!loadOnly){
                    getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, new VideoListFragment(), "home").commitAllowingStateLoss();
               }
            } catch (Exception exception) {
            }
        }

        /**
         * Raw comparator that casts both arguments to VideoFolder and orders them by
         * String.compareTo. That comparison is case-sensitive by char value, so "Zoo" sorts before
         * "apple".
         */
        public class NameComparator implements Comparator {
            public NameComparator() {
            }

            @Override
            public int compare(Object obj, Object obj2) {
                VideoFolder first = (VideoFolder) obj;
                VideoFolder second = (VideoFolder) obj2;
                return first.name.compareTo(second.name);
            }
        }
    }
}
