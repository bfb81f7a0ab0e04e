// Stand-in for Google Mobile Ads' InterstitialAd. a (load) fetches nothing and hands a blank ad to
// the callback on the main looper; c (show) displays nothing and reports the ad shown, then
// dismissed on a later turn of the main looper, as the real ad returns after the caller goes on.
// An ad shows once: a later c reports a failure to show.
package d.d.b.c.a.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.d.b.c.a.f_2;
import d.d.b.c.a.l;

public class a {
    public l callback;
    public boolean wasShown;

    protected a() {
    }

    public static void a(Context context, String adUnitId, f_2 request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loadCallback.b(new a());
            }
        });
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        final l shown = callback;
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
