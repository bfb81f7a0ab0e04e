// Shim for androidx.fragment.app.FragmentActivity under its short name: the one call the code makes
// on it, getSupportFragmentManager as B(). c.b.k.h_2 (the AppCompatActivity shim) implements it.
package c.l.a;

public interface e_2 {
    j B();
}
