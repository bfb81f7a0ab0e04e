// Stand-in for Google Mobile Ads' app-open ad implementation: b.a holds the full-screen callback.
// Showing displays nothing and reports the ad shown, then dismissed on a later turn of the main
// looper.
package d.d.b.c.h.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import d.d.b.c.a.l;

public class ek extends d.d.b.c.a.v.a {
    public final Callbacks b = new Callbacks();

    public static class Callbacks {
        public l a;
    }

    @Override
    public void b(Activity activity) {
        final l shown = b.a;
        if (shown == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                shown.c();
                handler.post(new Runnable() {
                    public void run() {
                        shown.a();
                    }
                });
            }
        });
    }
}
