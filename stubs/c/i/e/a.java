// Shim for androidx.core.app.ActivityCompat under its short name.
package c.i.e;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a extends ActivityCompat {

    // requestPermissions
    public static void m(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
