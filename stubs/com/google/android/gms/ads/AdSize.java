// Stand-in for Google Mobile Ads' AdSize under its real name; its sizes (AdSize.h) are d.d.b.c.a.g_2's.
package com.google.android.gms.ads;

public class AdSize extends d.d.b.c.a.g_2 {
    private AdSize(int width, int height) {
        super(width, height);
    }
}
