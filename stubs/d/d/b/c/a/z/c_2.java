// Stand-in for Google Mobile Ads' OnInitializationCompleteListener.
package d.d.b.c.a.z;

public interface c_2 {
    void a(b_2 status);
}
