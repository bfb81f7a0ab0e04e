// Stand-in for Google Mobile Ads' internal task that makes a native-ad loader builder (d).
package d.d.b.c.h.a;

import android.content.Context;

public class nq {
    public nq(sq factory, Context context, String adUnitId, z50 adapters) {
    }

    public Object d(Context context, boolean remote) {
        return new lr();
    }
}
