// Stand-in for Google Play location's LocationCallback: a(result) receives locations.
package d.d.b.c.i;

import com.google.android.gms.location.LocationResult;

public abstract class b_2 {
    public void a(LocationResult locationResult) {
    }
}
