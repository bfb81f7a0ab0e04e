// Stand-in for Volley's NetworkDispatcher: a daemon thread that takes requests from the network
// queue, performs each on the network and posts the error it gets to the request on the main
// looper. mQuit set and an interrupt stop it.
package com.android.volley;

import android.os.Handler;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

public class NetworkDispatcher extends Thread {
    public volatile boolean mQuit;
    private final BlockingQueue<Request<?>> mQueue;
    private final BasicNetwork mNetwork;
    private final Handler mDelivery;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, BasicNetwork network, DiskBasedCache cache, Handler delivery) {
        this.mQueue = queue;
        this.mNetwork = network;
        this.mDelivery = delivery;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            final Request<?> request;
            try {
                request = mQueue.take();
            } catch (InterruptedException stopped) {
                if (mQuit) {
                    return;
                }
                continue;
            }
            try {
                mNetwork.performRequest(request);
            } catch (final IOException error) {
                mDelivery.post(new Runnable() {
                    public void run() {
                        // Volley wraps failures in a VolleyError; here the bare IOException
                        // arrives.
                        request.deliverError(error);
                    }
                });
            }
        }
    }
}
