// Stand-in for Google Mobile Ads' AdLoader: a makes the request, b is the context, c the loader
// that takes the request.
package d.d.b.c.a;

import android.content.Context;

import d.d.b.c.h.a.sp;
import d.d.b.c.h.a.wt;

public class e_2 {
    public final sp a;
    public final Context b;
    public final wt c;

    public e_2(Context context, wt loader, sp requests) {
        this.a = requests;
        this.b = context;
        this.c = loader;
    }
}
