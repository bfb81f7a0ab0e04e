// Stand-in for Google Mobile Ads' request builder data: d is the test-device id set.
package d.d.b.c.h.a;

import java.util.HashSet;
import java.util.Set;

public class it {
    public final Set<String> d = new HashSet<String>();
}
