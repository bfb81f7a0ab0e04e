// Stand-in for Google Mobile Ads' BaseAdView: a blank view of the banner's size that keeps its
// size and unit id; loading (a) fetches nothing.
package d.d.b.c.a;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class k extends FrameLayout {
    public g_2 adSize;
    public String adUnitId;

    public k(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) {
        adSize = size;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void a(f_2 request) {
    }
}
