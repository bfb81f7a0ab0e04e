package com.torreren.browser.download.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import c.b.k.h_2;

import com.google.firebase.FirebaseApp;
import com.torreren.browser.download.R;

import d.a.b.j;
import d.a.b.o;
import d.a.b.p;
import d.a.b.q;
import d.a.b.x.d_2;
import d.a.b.x.g_2;
import d.a.b.x.m;
import app.browser.base.core.config.AppState;
import app.browser.listeners.SplashAdLoadCallback;
import d.d.b.c.a.f_2;

import org.json.JSONArray;

/**
 * Launch screen that starts an interstitial load and a network request in onCreate; nothing in
 * this class finishes it except finishActivity.
 */
public class Splash_Activity extends h_2 {
    /**
     * Holds the most recently created splash screen; it is assigned in onCreate and not cleared
     * anywhere in this class.
     */
    public static Splash_Activity instance;
    public d.d.b.c.a.b0.a interstitialAd;

    public String logTag = Splash_Activity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        instance = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FirebaseApp.initializeApp(this);

        f_2 adRequest = new f_2(new f_2.a());
        d.d.b.c.a.b0.a.a(this, AppState.getInterstitialAdId(this), adRequest, new SplashAdLoadCallback(this));
        String url = "https://adserver.example/app/api.php";

        // Build the request queue, stop any running dispatchers and start fresh ones
        d.a.b.x.b_2 network = new d.a.b.x.b_2(new d.a.b.x.f_2());
        Context applicationContext = getApplicationContext();
        m cacheDirSupplier = new m(applicationContext);
        p queue = new p(new d_2(cacheDirSupplier), network);
        // Each old thread gets e set and an interrupt before its slot is refilled below. A null
        // slot is skipped.
        d.a.b.d_2 cacheDispatcher = queue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.e = true;
            cacheDispatcher.interrupt();
        }
        for (j dispatcher : queue.h) {
            if (dispatcher != null) {
                dispatcher.e = true;
                dispatcher.interrupt();
            }
        }
        (queue.i = new d.a.b.d_2(queue.c, queue.d, queue.e, queue.g)).start();
        for (int index = 0; index < queue.h.length; index++) {
            j dispatcher = new j(queue.d, queue.f, queue.e, queue.g);
            queue.h[index] = dispatcher;
            dispatcher.start();
        }

        // Enqueue the request
        o jsArrayRequest = new g_2(0, url, null, new q.b_2<JSONArray>() {},
                new q.a() {});
        // h, the entry in b and g are all set before the request is handed to c or d. g comes from
        // incrementAndGet, so each added request is numbered one higher than the last, e.g. 1, 2,
        // 3.
        jsArrayRequest.h = queue;
        synchronized (queue.b) {
            queue.b.add(jsArrayRequest);
        }
        jsArrayRequest.g = queue.a.incrementAndGet();
        jsArrayRequest.a("add-to-queue");
        queue.a(jsArrayRequest, 0);
        // With i false the request goes straight to d. With i true it goes to c, which of the two
        // thread kinds only d_2 holds.
        if (!jsArrayRequest.i) {
            queue.d.add(jsArrayRequest);
        } else {
            queue.c.add(jsArrayRequest);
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
