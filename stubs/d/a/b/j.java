// Stand-in for Volley's NetworkDispatcher: a daemon thread that takes requests from the network
// queue, performs each on the network and posts the error it gets to the request on the main
// looper. e set and an interrupt stop it.
package d.a.b;

import android.os.Handler;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

public class j extends Thread {
    public volatile boolean e;
    private final BlockingQueue<o<?>> queue;
    private final d.a.b.x.b_2 network;
    private final Handler delivery;

    public j(BlockingQueue<o<?>> queue, d.a.b.x.b_2 network, d.a.b.x.d_2 cache, Handler delivery) {
        this.queue = queue;
        this.network = network;
        this.delivery = delivery;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            final o<?> request;
            try {
                request = queue.take();
            } catch (InterruptedException stopped) {
                if (e) {
                    return;
                }
                continue;
            }
            try {
                network.perform(request);
            } catch (final IOException error) {
                delivery.post(new Runnable() {
                    public void run() {
                        request.deliverError(error);
                    }
                });
            }
        }
    }
}
