// Stand-in for Google Mobile Ads' AdRequest and its Builder (f_2.a); the stand-in ads read nothing
// from it.
package d.d.b.c.a;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
    }
}
