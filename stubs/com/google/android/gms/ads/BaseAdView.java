// Stand-in for Google Mobile Ads' BaseAdView under its real name: the blank banner of d.d.b.c.a.k.
package com.google.android.gms.ads;

import android.content.Context;

public abstract class BaseAdView extends d.d.b.c.a.k {
    public BaseAdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }
}
