// Shim for androidx.core.widget.CompoundButtonCompat under its short name.
package b.a.b.b;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

public class a {

    // setButtonTintList
    public static void k0(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }
}
