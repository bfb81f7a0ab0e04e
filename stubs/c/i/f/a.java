// Shim for androidx.core.content.ContextCompat under its short name.
package c.i.f;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a extends ContextCompat {

    // checkSelfPermission
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
