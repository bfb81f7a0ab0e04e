// Stand-in for Google Mobile Ads' internal mediation adapter creator.
package d.d.b.c.h.a;

public class z50 {
}
