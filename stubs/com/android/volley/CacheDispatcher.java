// Stand-in for Volley's CacheDispatcher: a daemon thread that takes requests from the cache queue;
// the cache holds nothing, so each one goes on to the network queue. mQuit set and an interrupt
// stop it.
package com.android.volley;

import android.os.Handler;

import com.android.volley.toolbox.DiskBasedCache;

import java.util.concurrent.BlockingQueue;

public class CacheDispatcher extends Thread {
    public volatile boolean mQuit;
    private final BlockingQueue<Request<?>> mCacheQueue;
    private final BlockingQueue<Request<?>> mNetworkQueue;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue, DiskBasedCache cache, Handler delivery) {
        this.mCacheQueue = cacheQueue;
        this.mNetworkQueue = networkQueue;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Volley checks the cache first; here every request goes on.
                mNetworkQueue.put(mCacheQueue.take());
            } catch (InterruptedException stopped) {
                if (mQuit) {
                    return;
                }
            }
        }
    }
}
