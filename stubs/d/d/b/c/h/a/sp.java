// Stand-in for Google Mobile Ads' request parcel factory: a(context, request) makes what the
// loader takes, here the request itself.
package d.d.b.c.h.a;

import android.content.Context;

public class sp {
    public static final sp a = new sp();

    public jt a(Context context, jt request) {
        return request;
    }
}
