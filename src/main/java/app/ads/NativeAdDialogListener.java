package app.ads;

import android.app.Dialog;

import com.google.android.ads.nativetemplates.TemplateView;
import com.torreren.browser.download.Activity_Start;
import com.torreren.browser.download.R;

import d.d.b.a.a.a;

/**
 * Fills the dialog's native ad template when an ad arrives; the dialog must contain
 * R.id.my_template, or findViewById returns null and setStyles throws.
 */
public class NativeAdDialogListener implements d.d.b.c.a.d0.b_2.c_2 {
    public final Activity_Start activity;
    public final Dialog dialog;

    public NativeAdDialogListener(Activity_Start activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(d.d.b.c.a.d0.b_2 nativeAd) {
        a styles = new a();
        styles.a = null;

        TemplateView template = dialog.findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
