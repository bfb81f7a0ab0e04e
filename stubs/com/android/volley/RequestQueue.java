// Stand-in for Volley's RequestQueue with the fields the splash fills itself: the sequence
// counter, the requests in flight, the cache and network queues, the cache, the network, the
// main-looper delivery and the dispatcher threads.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {
    public final AtomicInteger mSequenceGenerator = new AtomicInteger();
    public final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();
    public final PriorityBlockingQueue<Request<?>> mCacheQueue = new PriorityBlockingQueue<Request<?>>();
    public final PriorityBlockingQueue<Request<?>> mNetworkQueue = new PriorityBlockingQueue<Request<?>>();
    public final DiskBasedCache mCache;
    public final BasicNetwork mNetwork;
    public final Handler mDelivery = new Handler(Looper.getMainLooper());
    public final NetworkDispatcher[] mDispatchers = new NetworkDispatcher[4];
    public CacheDispatcher mCacheDispatcher;

    public RequestQueue(DiskBasedCache cache, BasicNetwork network) {
        this.mCache = cache;
        this.mNetwork = network;
    }

    // Tells the queue's event listeners about a request; this queue has none.
    public void sendRequestEvent(Request<?> request, int event) {
    }

    public @interface RequestEvent {
        int REQUEST_QUEUED = 0;
    }
}
