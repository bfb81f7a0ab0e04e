// Stand-in for Google Mobile Ads' NativeAd and its OnNativeAdLoadedListener (c_2). The stand-in
// loader never delivers one.
package d.d.b.c.a.d0;

public abstract class b_2 {
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
