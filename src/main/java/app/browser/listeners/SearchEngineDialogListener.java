/*
 * Shows a dialog with four search engine choices and preselects the one stored in preferences.
 * When OK is pressed, it saves the selected label under the search_engine key and updates the
 * settings screen's engine text. The choice in progress is kept in the general settings activity's
 * selectedOption field, which the home page dialog also uses, so that field holds whatever the
 * most recently used dialog put there.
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

public class SearchEngineDialogListener implements View.OnClickListener {

    public final activity_general activity;

    public SearchEngineDialogListener(activity_general activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity, R.style.WideDialog);
        dialog.setContentView(R.layout.dialog_serachengine);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);      // Find radio group by Id
        Button okButton = dialog.findViewById(R.id.ok);


        // Seeding selectedOption matters: if the user presses OK without touching the radios, the
        // stored value is written back unchanged. A stored value outside the four names checks no
        // radio and leaves selectedOption holding whatever it held before.
        switch (Prefrancemanager.getSearchEngine()){
            case "Google": radioGroup.check(R.id.r_google); activity.selectedOption = "Google";
                break;
            case "Bing": radioGroup.check(R.id.r_bing); activity.selectedOption = "Bing";
                break;
            case "Yahoo": radioGroup.check(R.id.r_yahoo); activity.selectedOption = "Yahoo";
                break;
            case "Ask": radioGroup.check(R.id.r_ask); activity.selectedOption = "Ask";
                break;
        }


        // The saved value is the radio button's visible text, so the layout labels must read
        // exactly the four names in the switch above, or a saved choice will not be preselected
        // next time.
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
                Prefrancemanager.prefsEditor.putString("search_engine", name);
                // commit writes to storage synchronously on the UI thread before the dialog
                // closes.
                Prefrancemanager.prefsEditor.commit();
                activity.searchEngineText.setText(activity.selectedOption);

                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
