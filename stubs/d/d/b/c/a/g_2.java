// Stand-in for Google Mobile Ads' AdSize: h is the 320x50 banner, l the 300x250 rectangle (dp).
package d.d.b.c.a;

public class g_2 {
    public static final g_2 h = new g_2(320, 50);
    public static final g_2 l = new g_2(300, 250);

    public final int width;
    public final int height;

    protected g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
