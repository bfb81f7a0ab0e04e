package com.torreren.browser.download.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.FirebaseApp;
import com.torreren.browser.download.R;

import app.browser.base.core.config.AppState;
import app.browser.listeners.SplashAdLoadCallback;

import org.json.JSONArray;

import java.io.File;

/**
 * Launch screen that starts an interstitial load and a network request in onCreate; nothing in
 * this class finishes it except finishActivity.
 */
public class Splash_Activity extends AppCompatActivity {
    /**
     * Holds the most recently created splash screen; it is assigned in onCreate and not cleared
     * anywhere in this class.
     */
    public static Splash_Activity instance;
    public InterstitialAd interstitialAd;

    public String logTag = Splash_Activity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        instance = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FirebaseApp.initializeApp(this);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, AppState.getInterstitialAdId(this), adRequest, new SplashAdLoadCallback(this));
        String url = "https://adserver.example/app/api.php";

        // Build the request queue, stop any running dispatchers and start fresh ones
        BasicNetwork network = new BasicNetwork(new HurlStack());
        final Context applicationContext = getApplicationContext();
        DiskBasedCache.FileSupplier cacheDirSupplier = new DiskBasedCache.FileSupplier() {
            @Override
            public File get() {
                return new File(applicationContext.getCacheDir(), "volley");
            }
        };
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDirSupplier), network);
        // Each old thread gets mQuit set and an interrupt before its slot is refilled below. A null
        // slot is skipped.
        CacheDispatcher cacheDispatcher = queue.mCacheDispatcher;
        if (cacheDispatcher != null) {
            cacheDispatcher.mQuit = true;
            cacheDispatcher.interrupt();
        }
        for (NetworkDispatcher dispatcher : queue.mDispatchers) {
            if (dispatcher != null) {
                dispatcher.mQuit = true;
                dispatcher.interrupt();
            }
        }
        (queue.mCacheDispatcher = new CacheDispatcher(queue.mCacheQueue, queue.mNetworkQueue, queue.mCache, queue.mDelivery)).start();
        for (int index = 0; index < queue.mDispatchers.length; index++) {
            NetworkDispatcher dispatcher = new NetworkDispatcher(queue.mNetworkQueue, queue.mNetwork, queue.mCache, queue.mDelivery);
            queue.mDispatchers[index] = dispatcher;
            dispatcher.start();
        }

        // Enqueue the request
        Request jsArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {},
                new Response.ErrorListener() {});
        // mRequestQueue, the entry in mCurrentRequests and mSequence are all set before the request
        // is handed to a queue. mSequence comes from incrementAndGet, so each added request is
        // numbered one higher than the last, e.g. 1, 2, 3.
        jsArrayRequest.mRequestQueue = queue;
        synchronized (queue.mCurrentRequests) {
            queue.mCurrentRequests.add(jsArrayRequest);
        }
        jsArrayRequest.mSequence = queue.mSequenceGenerator.incrementAndGet();
        jsArrayRequest.addMarker("add-to-queue");
        queue.sendRequestEvent(jsArrayRequest, RequestQueue.RequestEvent.REQUEST_QUEUED);
        // With mShouldCache false the request goes straight to the network queue. With it true it
        // goes to the cache queue, which of the two thread kinds only the CacheDispatcher holds.
        if (!jsArrayRequest.mShouldCache) {
            queue.mNetworkQueue.add(jsArrayRequest);
        } else {
            queue.mCacheQueue.add(jsArrayRequest);
        }
    }

    // Finishes the given activity through the superclass implementation
    public static void finishActivity(Splash_Activity activity) {
        activity.superFinish();
    }

    private void superFinish() {
        super.finish();
    }

}
