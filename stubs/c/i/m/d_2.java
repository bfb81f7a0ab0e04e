// Shim for androidx.core.view.GestureDetectorCompat under its short name: the real detector in field a.
package c.i.m;

import android.content.Context;
import android.view.GestureDetector;

import androidx.core.view.GestureDetectorCompat;

public class d_2 {
    public final GestureDetectorCompat a;

    public d_2(Context context, GestureDetector.OnGestureListener listener) {
        a = new GestureDetectorCompat(context, listener);
    }
}
