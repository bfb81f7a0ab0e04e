// Shim for androidx.appcompat.widget.PopupMenu under its short name: menu in field b, item listener in field e.
package c.b.p;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class n0 extends PopupMenu {
    // mMenu
    public final Menu b;
    // mMenuItemClickListener
    public b_2 e;

    public n0(Context context, View anchor) {
        super(context, anchor);
        b = getMenu();
        setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return e != null && e.onMenuItemClick(item);
            }
        });
    }

    // getMenuInflater
    public MenuInflater a() {
        return getMenuInflater();
    }

    // show
    public void b() {
        show();
    }

    // PopupMenu.OnMenuItemClickListener
    public interface b_2 extends PopupMenu.OnMenuItemClickListener {
    }
}
