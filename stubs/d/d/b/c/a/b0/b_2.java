// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: a(m) load failed, b(ad) loaded.
package d.d.b.c.a.b0;

import d.d.b.c.a.m;

public abstract class b_2 {
    public void a(m loadAdError) {
    }

    public void b(Object ad) {
    }
}
