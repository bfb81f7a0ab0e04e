// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads.LoadAdError).
package d.d.b.c.a;

public class m extends a {
    public m(int code, String message, String domain) {
        super(code, message, domain);
    }
}
