// Stand-in for Volley's Request: g its sequence number, h its queue, i whether it may be answered
// from the cache (true by default, so it goes through the cache queue first); a(marker) logs a
// step.
package d.a.b;

import android.util.Log;

public abstract class o<T> implements Comparable<o<T>> {
    public final String url;
    public final q.a errorListener;
    public Integer g;
    public p h;
    public boolean i = true;

    public o(int method, String url, q.a errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    public void a(String marker) {
        Log.v("Volley", marker + " " + url);
    }

    public void deliverError(Exception error) {
        if (h != null) {
            synchronized (h.b) {
                h.b.remove(this);
            }
        }
        if (errorListener != null) {
            errorListener.a(error);
        }
    }

    @Override
    public int compareTo(o<T> other) {
        return g.intValue() - other.g.intValue();
    }
}
