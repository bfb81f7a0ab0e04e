/*
 * Puts a loaded native ad into the search screen's template view, styled with no main background
 * color.
 */
package app.browser.listeners;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.torreren.browser.download.Activity.activity_search;
import com.torreren.browser.download.R;

public class SearchNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final activity_search activity;

    public SearchNativeAdListener(activity_search activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(null).build();

        // The lookup searches the activity's own layout, which needs a my_template view; a null
        // result would make setStyles throw.
        TemplateView template = activity.findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
