// Stand-in for Google Mobile Ads' internal log: j warns, g logs an error.
package d.d.b.c.a.a0.b;

import android.util.Log;

public class g1 {
    public static void j(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void g(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
