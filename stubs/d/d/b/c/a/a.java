// Stand-in for Google Mobile Ads' AdError (com.google.android.gms.ads.AdError): code, message, domain.
package d.d.b.c.a;

public class a {
    public final int a;
    public final String b;
    public final String c;

    public a(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }
}
