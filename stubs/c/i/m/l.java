// Shim for androidx.core.view.OnApplyWindowInsetsListener under its short name: a(View, z) is the
// short form of onApplyWindowInsets, so an l can be handed to ViewCompat.setOnApplyWindowInsetsListener.
package c.i.m;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface l extends OnApplyWindowInsetsListener {

    z a(View v, z insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return a(v, new z(insets)).insets;
    }
}
