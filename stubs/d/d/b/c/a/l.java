// Stand-in for Google Mobile Ads' FullScreenContentCallback: a() dismissed, b(a) failed to show,
// c() shown.
package d.d.b.c.a;

public abstract class l {
    public void a() {
    }

    public void b(a adError) {
    }

    public void c() {
    }
}
