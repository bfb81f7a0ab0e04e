/*
 * Fills the dialog's native ad template when an ad arrives: it builds a style with no main
 * background color, then passes that style and the ad to the template view.
 */
package app.ads;

import android.app.Dialog;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.torreren.browser.download.Activity_Start;
import com.torreren.browser.download.R;

public class NativeAdDialogListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity_Start activity;
    public final Dialog dialog;

    public NativeAdDialogListener(Activity_Start activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(null).build();

        // The dialog must already hold a layout with a my_template view; otherwise findViewById
        // returns null and setStyles throws.
        TemplateView template = dialog.findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
