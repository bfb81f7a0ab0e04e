/*
 * Opens a dialog for picking the default text encoding, preselects the stored choice, and on OK
 * saves it and applies it to the browser's static WebView. The pending choice lives in
 * activity.selectedOption. The stored value seeds it, each radio change overwrites it with the
 * checked button's label, and OK reads it back. Because the field belongs to the activity rather
 * than the dialog, its value outlives each dialog.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.adavance_activity;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class EncodingDialogListener implements View.OnClickListener {

    private final adavance_activity activity;

    public EncodingDialogListener(adavance_activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // WideDialog style with a transparent window background, so the layout's own background
        // shows instead of the default dialog frame.
        final Dialog dialog = new Dialog(activity, R.style.WideDialog);
        dialog.setContentView(R.layout.dialog_encoding);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
        Button ok = dialog.findViewById(R.id.ok);

        // The radio group is seeded from the stored value before the change listener is attached,
        // so this initial check does not fire it. If the stored value matches no case, no option
        // is checked and selectedOption keeps its previous value.
        switch (Prefrancemanager.getTextEncoding()){
            case "ISO-8859-1":
                activity.selectedOption = "ISO-8859-1";
                radioGroup.check(R.id.r_iso);
                break;
            case "UTF-8":
                activity.selectedOption = "UTF-8";
                radioGroup.check(R.id.r_utf);
                break;
            case "GBK":
                activity.selectedOption = "GBK";
                radioGroup.check(R.id.r_gbk);
                break;
            case "Big5":
                activity.selectedOption = "Big5";
                radioGroup.check(R.id.r_big);
                break;
            case "ISO-2022-JP":
                activity.selectedOption = "ISO-2022-JP";
                radioGroup.check(R.id.r_iso2);
                break;
            case "SHIFT_JS":
                activity.selectedOption = "SHIFT_JS";
                radioGroup.check(R.id.r_shift);
                break;
            case "EUC-JP":
                activity.selectedOption = "EUC-JP";
                radioGroup.check(R.id.r_euc);
                break;
            case "EUC-KR":
                activity.selectedOption = "EUC-KR";
                radioGroup.check(R.id.r_euc_hr);
                break;
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The checked id is looked up in the dialog's own views. The button's visible
                // label, not its id, becomes the choice, so a label must equal one of the case
                // strings below for the encoding to reach the WebView.
                RadioButton radioButton = dialog.findViewById(checkedId);

                activity.selectedOption = radioButton.getText().toString();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before the switch runs, so even a label with no matching case is stored
                // and shown in the summary text.
                String textEncoding = activity.selectedOption;

                Prefrancemanager.prefsEditor.putString("text_encoding",textEncoding);
                Prefrancemanager.prefsEditor.commit();

                activity.textEncodingText.setText(activity.selectedOption);

                // Maps a label to a WebView encoding name. Most labels pass through unchanged, but
                // "SHIFT_JS" is passed as "Shift_JIS". An unmatched label falls to default and
                // leaves the WebView's current encoding as it is.
                switch (activity.selectedOption){
                    case "ISO-8859-1":
                        // webView is a static field of activity_browser, so this settings screen
                        // changes the browser screen's WebView without holding a reference to that
                        // screen.
                        activity_browser.webView.getSettings().setDefaultTextEncodingName("ISO-8859-1");
                        break;
                    case "UTF-8":
                        activity_browser.webView.getSettings().setDefaultTextEncodingName("UTF-8");
                        break;
                    case "GBK":
                        activity_browser.webView.getSettings().setDefaultTextEncodingName("GBK");
                        break;
                    case "Big5":
                        activity_browser.webView.getSettings().setDefaultTextEncodingName("Big5");
                        break;
                    case "ISO-2022-JP":
                        activity_browser.webView.getSettings().setDefaultTextEncodingName("ISO-2022-JP");
                        break;
                    case "SHIFT_JS":
                        activity_browser.webView.getSettings().setDefaultTextEncodingName("Shift_JIS");
                        break;
                    case "EUC-JP":
                        activity_browser.webView.getSettings().setDefaultTextEncodingName("EUC-JP");
                        break;
                    case "EUC-KR":
                        activity_browser.webView.getSettings().setDefaultTextEncodingName("EUC-KR");
                        break;
                    default:
                        break;
                }
                // Dismissed only after saving and applying. Closing the dialog any other way saves
                // nothing.
                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
