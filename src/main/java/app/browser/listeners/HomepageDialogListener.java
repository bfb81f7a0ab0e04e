/*
 * Shows a dialog with four home page choices and preselects the one stored in preferences. When OK
 * is pressed, it saves the selected label under the home_page key and updates the settings
 * screen's home page text. The choice in progress is kept in the general settings activity's
 * selectedOption field, which the search engine dialog also uses.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torreren.browser.download.Activity.activity_general;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class HomepageDialogListener implements View.OnClickListener {

    public final activity_general activity;

    public HomepageDialogListener(activity_general activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity, R.style.WideDialog);
        dialog.setContentView(R.layout.dialog_homepage);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);      // Find radio group by Id
        Button okButton = dialog.findViewById(R.id.ok);



        // Seeding selectedOption matters: if the user presses OK without touching the radios, the
        // stored value is written back unchanged. A stored value outside the four names checks no
        // radio and leaves selectedOption holding whatever it held before.
        switch (Prefrancemanager.getHomePage()){
            case "Default": radioGroup.check(R.id.r_default); activity.selectedOption = "Default";
                break;
            case "Blank": radioGroup.check(R.id.r_blank); activity.selectedOption = "Blank";
                break;
            case "Webpage": radioGroup.check(R.id.r_webpage); activity.selectedOption = "Webpage";
                break;
            case "Bookmarks": radioGroup.check(R.id.r_bookmark); activity.selectedOption = "Bookmarks";
                break;
        }


        // The saved value is the radio button's visible text, so the layout labels must read
        // exactly Default, Blank, Webpage and Bookmarks. Otherwise the switch above and the
        // incognito home page switch will not match the saved value.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                RadioButton checkedRadioButton = dialog.findViewById(checkedId);
                activity.selectedOption = checkedRadioButton.getText().toString();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String name = activity.selectedOption;
                Prefrancemanager.prefsEditor.putString("home_page", name);
                // commit writes to storage synchronously on the UI thread before the dialog
                // closes.
                Prefrancemanager.prefsEditor.commit();
                activity.homePageText.setText(activity.selectedOption);

                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
