/*
 * Builds a screen listing the files in the configured download folder, with a banner ad under the
 * list. onCreate reads Prefrancemanager's download path and turns each plain file into a
 * DownloadItem holding its name and last-modified time. It hands that list to a DownloadAdapter
 * shown in a vertical RecyclerView. The shared AppState.isInForeground flag is set true on each
 * resume and false on destroy.
 */
package com.torreren.browser.download.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import app.browser.base.core.adapter.DownloadAdapter;
import app.browser.base.core.model.DownloadItem;
import app.browser.base.core.config.AppState;
import app.browser.listeners.DownloadBackClickListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;

public class activity_download extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        toolbar = findViewById(R.id.download_toolbar);
        recyclerView = findViewById(R.id.download_recyclerview);

        toolbar.setTitle("Downloads");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));
        // Back navigation is handled by a DownloadBackClickListener constructed with this
        // activity.
        toolbar.setNavigationOnClickListener(new DownloadBackClickListener(activity_download.this));

        ArrayList<DownloadItem> arrayList = new ArrayList<>();
        final File downloadDir = new File(Prefrancemanager.getDownloadPath());
        // listFiles returns null when the path is missing, is not a directory or cannot be read,
        // so that case leaves the list empty instead of failing. Entries come in whatever order
        // the file system returns; nothing here sorts them.
        File[] files = downloadDir.listFiles();
        if (files != null) {
            for (File file: files){
                // Subdirectories are skipped, so only regular files become rows.
                if (file.isFile()){
                    DownloadItem downloadItem = new DownloadItem();
                    downloadItem.name = file.getName();
                    // The date is the raw epoch-millisecond count as text, not a formatted date. A
                    // file whose time cannot be read gives "0".
                    downloadItem.date = String.valueOf(file.lastModified());
                    String crTime;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Path path = Paths.get(file.getPath());

                        try {
                            BasicFileAttributes attrs = Files.readAttributes(path, BasicFileAttributes.class);
                            FileTime time = attrs.creationTime();
                            crTime = String.valueOf(time);
                        } catch (IOException e) {
                            crTime = String.valueOf(file.lastModified());
                            e.printStackTrace();
                        }
                    } else {
                        crTime = String.valueOf(file.lastModified());
                    }
                    // The ".db" test matches anywhere in the name, so "cache.db" and
                    // "a.db-journal" are both left out of the list.
                    if (!file.getName().contains(".db")) {
                        arrayList.add(downloadItem);
                    }
                }
            }
        }
        DownloadAdapter downloadAdapter = new DownloadAdapter(this, arrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(downloadAdapter);

        // The container is cast to LinearLayout below, so the layout's linerFragment view must be
        // a LinearLayout or this throws ClassCastException.
        View fragmentContainerView = findViewById(R.id.linerFragment);
        BaseAdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AppState.getBannerAdId(this));

        ((LinearLayout) fragmentContainerView).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is attached to the container before loadAd, so a loaded ad has a place on
        // screen to appear.
        mAdView.loadAd(adRequest);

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
