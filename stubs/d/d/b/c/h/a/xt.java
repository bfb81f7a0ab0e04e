// Stand-in for Google Mobile Ads' fallback loader stub (see wt).
package d.d.b.c.h.a;

public class xt {
}
