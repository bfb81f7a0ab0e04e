// Stand-in for Google Mobile Ads' wrapper around a native-ad listener.
package d.d.b.c.h.a;

import d.d.b.c.a.d0.b_2;

public class e90 {
    public e90(b_2.c_2 listener) {
    }
}
