// Stand-in for Google Mobile Ads' internal client factory.
package d.d.b.c.h.a;

public class sq {
}
