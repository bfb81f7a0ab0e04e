// Stand-in for Google Mobile Ads' request data, built from an it.
package d.d.b.c.h.a;

public class jt {
    public jt(it builder) {
    }
}
