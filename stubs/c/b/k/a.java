// Shim for androidx.appcompat.app.ActionBar under its short name: wraps the real action bar.
package c.b.k;

import androidx.appcompat.app.ActionBar;

public class a {
    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    // setTitle
    public void p(CharSequence title) {
        bar.setTitle(title);
    }

    // setDisplayHomeAsUpEnabled
    public void m(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
