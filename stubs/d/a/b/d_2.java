// Stand-in for Volley's CacheDispatcher: a daemon thread that takes requests from the cache queue;
// the cache holds nothing, so each one goes on to the network queue. e set and an interrupt stop it.
package d.a.b;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

public class d_2 extends Thread {
    public volatile boolean e;
    private final BlockingQueue<o<?>> cacheQueue;
    private final BlockingQueue<o<?>> networkQueue;

    public d_2(BlockingQueue<o<?>> cacheQueue, BlockingQueue<o<?>> networkQueue, d.a.b.x.d_2 cache, Handler delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            try {
                networkQueue.put(cacheQueue.take());
            } catch (InterruptedException stopped) {
                if (e) {
                    return;
                }
            }
        }
    }
}
