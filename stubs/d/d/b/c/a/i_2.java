// Stand-in for Google Mobile Ads' AdView (see k).
package d.d.b.c.a;

import android.content.Context;

public class i_2 extends k {
    public i_2(Context context) {
        super(context);
    }
}
