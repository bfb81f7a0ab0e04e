// Stand-in for Google Mobile Ads' MobileAds: initialize has nothing to set up here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * Never calls the listener, which Google Mobile Ads calls once ready.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
