/*
 * Holds static screen-state flags that any class may set or read, and returns fixed ad unit id
 * strings. No getter reads its Context, so each returns the same constant on every call.
 */
package app.browser.base.core.config;

import android.content.Context;

/**
 * Ad unit ids and the screens' state flags, kept in one place for every screen. The ids are the
 * ad network's public test ids.
 */
public class AppState {
    /**
     * Plain static fields with no synchronisation; they start false and change only where other
     * code assigns them.
     */
    public static boolean isInForeground;
    public static boolean isStartScreenActive;
    public static boolean isActivityActive;
    public static boolean active;

    public static String getBannerAdId(Context context) {
        return "ca-app-pub-3940256099942544/6300978111";
    }

    public static String getInterstitialAdId(Context context) {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    public static String getNativeAdId(Context context) {
        return "ca-app-pub-3940256099942544/2247696110";
    }

    public static String getAppOpenAdUnitId(Context context) {
        return "ca-app-pub-3940256099942544/3419835294";
    }

    /**
     * The UnitId getters and getAdUnitId are aliases: getAdUnitId gives the banner id, like
     * getBannerAdUnitId.
     */
    public static String getBannerAdUnitId(Context context) {
        return getBannerAdId(context);
    }

    public static String getAdUnitId(Context context) {
        return getBannerAdId(context);
    }

    public static String getInterstitialAdUnitId(Context context) {
        return getInterstitialAdId(context);
    }

    public static String getNativeAdUnitId(Context context) {
        return getNativeAdId(context);
    }
}
