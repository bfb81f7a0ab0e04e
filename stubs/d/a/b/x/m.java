// Stand-in for Volley's cache-folder supplier over the app's context.
package d.a.b.x;

import android.content.Context;

public class m {
    public m(Context context) {
    }
}
