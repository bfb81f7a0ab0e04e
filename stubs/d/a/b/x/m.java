// Stand-in for Volley's cache-folder supplier over the app's context.
package d.a.b.x;

import android.content.Context;

public class m {
    private final Context context;

    public m(Context context) {
        this.context = context;
    }
}
