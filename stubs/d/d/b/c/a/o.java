// Stand-in for Google Mobile Ads' MobileAds (m = initialize, which has nothing to set up here) with
// the SDK's not-null check j.
package d.d.b.c.a;

import android.content.Context;

import d.d.b.c.a.z.c_2;

public class o {
    public static Object j(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void m(Context context, c_2 listener) {
    }
}
