// Stand-in for Volley's RequestQueue with the fields the splash fills itself: a sequence counter,
// b the requests in flight, c the cache queue, d the network queue, e the cache, f the network,
// g the main-looper delivery, h the network dispatchers, i the cache dispatcher.
package d.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class p {
    public final AtomicInteger a = new AtomicInteger();
    public final Set<o<?>> b = new HashSet<o<?>>();
    public final PriorityBlockingQueue<o<?>> c = new PriorityBlockingQueue<o<?>>();
    public final PriorityBlockingQueue<o<?>> d = new PriorityBlockingQueue<o<?>>();
    public final d.a.b.x.d_2 e;
    public final d.a.b.x.b_2 f;
    public final Handler g = new Handler(Looper.getMainLooper());
    public final j[] h = new j[4];
    public d_2 i;

    public p(d.a.b.x.d_2 cache, d.a.b.x.b_2 network) {
        this.e = cache;
        this.f = network;
    }

    // Tells the queue's event listeners about a request; this queue has none.
    public void a(o<?> request, int event) {
    }
}
