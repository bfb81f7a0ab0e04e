// Stand-in for Google Mobile Ads' internal client registry: f is the one instance, b its factory.
package d.d.b.c.h.a;

public class uq {
    public static final uq f = new uq();
    public final sq b = new sq();
}
