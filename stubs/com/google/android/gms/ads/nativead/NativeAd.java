// Stand-in for Google Mobile Ads' NativeAd and its OnNativeAdLoadedListener. The stand-in loader
// never delivers one.
package com.google.android.gms.ads.nativead;

/**
 * Unlike the SDK class, this stub declares no ad accessors such as getHeadline.
 */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
