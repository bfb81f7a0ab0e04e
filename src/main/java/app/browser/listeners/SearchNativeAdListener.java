package app.browser.listeners;

import com.google.android.ads.nativetemplates.TemplateView;
import com.torreren.browser.download.Activity.activity_search;
import com.torreren.browser.download.R;

import d.d.b.a.a.a;

public class SearchNativeAdListener implements d.d.b.c.a.d0.b_2.c_2 {
    public final activity_search activity;

    public SearchNativeAdListener(activity_search activity) {
        this.activity = activity;
    }

    /**
     * Fills the search screen's native ad template; the activity layout must contain
     * R.id.my_template or the lookup returns null.
     */
    @Override
    public void a(d.d.b.c.a.d0.b_2 nativeAd) {
        a styles = new a();
        styles.a = null;

        TemplateView template = activity.findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
