// Stand-in for Google Mobile Ads' app-open ad implementation: b.a holds the full-screen callback.
// Showing displays nothing and reports the ad shown, then dismissed on a later turn of the main
// looper; an ad shows once, so a later show reports a failure to show.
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

    public boolean wasShown;

    @Override
    public void b(Activity activity) {
        final l shown = b.a;
        final boolean again = wasShown;
        wasShown = true;
        if (shown == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (again) {
                    shown.b(new d.d.b.c.a.a(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                    return;
                }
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
