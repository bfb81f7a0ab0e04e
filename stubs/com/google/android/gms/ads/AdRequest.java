// Stand-in for Google Mobile Ads' AdRequest and its Builder under their real names (see d.d.b.c.a.f_2).
package com.google.android.gms.ads;

public class AdRequest extends d.d.b.c.a.f_2 {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends d.d.b.c.a.f_2.a {
    }
}
