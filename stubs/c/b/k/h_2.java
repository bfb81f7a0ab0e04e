// Shim for androidx.appcompat.app.AppCompatActivity under its short name: adds the short-named calls the code makes.
package c.b.k;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import c.l.a.e_2;
import c.l.a.j;
import c.l.a.k;

public class h_2 extends AppCompatActivity implements e_2 {

    // getSupportActionBar
    public a G() {
        return new a(getSupportActionBar());
    }

    // setSupportActionBar
    public void J(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    // getSupportFragmentManager
    @Override
    public j B() {
        return new k(getSupportFragmentManager());
    }
}
