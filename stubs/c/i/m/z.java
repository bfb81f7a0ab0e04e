// Shim for androidx.core.view.WindowInsetsCompat under its short name: wraps the real insets.
package c.i.m;

import androidx.core.view.WindowInsetsCompat;

public class z {
    public final WindowInsetsCompat insets;

    public z(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public int a() {
        return insets.getSystemWindowInsetBottom();
    }

    public int b() {
        return insets.getSystemWindowInsetLeft();
    }

    public int c() {
        return insets.getSystemWindowInsetRight();
    }

    public int d() {
        return insets.getSystemWindowInsetTop();
    }
}
