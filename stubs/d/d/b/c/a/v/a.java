// Stand-in for Google Mobile Ads' AppOpenAd. a (load) fetches nothing and hands a blank app-open ad
// (an ek) to the callback on the main looper; b(activity) shows it.
package d.d.b.c.a.v;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.d.b.c.a.f_2;
import d.d.b.c.a.m;
import d.d.b.c.h.a.ek;

public abstract class a {
    public static void a(Context context, String adUnitId, f_2 request, int orientation, final a_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loadCallback.b(new ek());
            }
        });
    }

    public abstract void b(Activity activity);

    // AppOpenAdLoadCallback: a(m) load failed, b(ad) loaded.
    public abstract static class a_2 {
        public void a(m loadAdError) {
        }

        public void b(Object ad) {
        }
    }
}
