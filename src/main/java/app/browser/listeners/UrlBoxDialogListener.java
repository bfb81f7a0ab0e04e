/*
 * Opens a dialog offering three URL box display modes and preselects the stored one. On OK it
 * saves the pending choice and shows it in the settings summary text, without changing any WebView
 * setting.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torreren.browser.download.Activity.adavance_activity;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

/**
 * Dialog for choosing what the URL box shows. The choice is saved under "url_box". The pending
 * selection is held in activity.selectedOption, the same field the encoding dialog uses.
 */
public class UrlBoxDialogListener implements View.OnClickListener {

    private final adavance_activity activity;

    public UrlBoxDialogListener(adavance_activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity, R.style.WideDialog);
        dialog.setContentView(R.layout.dialog_url_box);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
        Button ok = dialog.findViewById(R.id.ok);

        // A stored value outside these three labels checks no button and leaves selectedOption as
        // it was.
        switch (Prefrancemanager.getUrlBox()){
            case "Domain (default)":
                activity.selectedOption = "Domain (default)";
                radioGroup.check(R.id.r_domain);
                break;
            case "URL":
                activity.selectedOption = "URL";
                radioGroup.check(R.id.r_url);
                break;
            case "Title":
                activity.selectedOption = "Title";
                radioGroup.check(R.id.r_title);
                break;
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The checked button's visible label becomes the pending value, so that label text
                // is what gets saved.
                RadioButton radioButton = dialog.findViewById(checkedId);

                activity.selectedOption = radioButton.getText().toString();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever selectedOption holds is saved. If no button was checked or changed
                // here, that can be a value left by the encoding dialog.
                String urlBox = activity.selectedOption;

                Prefrancemanager.prefsEditor.putString("url_box",urlBox);
                Prefrancemanager.prefsEditor.commit();

                activity.webUrlBoxText.setText(activity.selectedOption);
                // Only OK saves. Closing the dialog any other way leaves the stored value
                // unchanged.
                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
