// Stand-in for Firebase's start call (c = initialize the app); there is no Firebase service.
package d.d.d;

import android.content.Context;

public class b_2 {
    public static void c(Context context) {
    }
}
