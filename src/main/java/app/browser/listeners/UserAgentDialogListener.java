/*
 * Opens a user agent dialog and preselects the stored choice. On OK it saves the choice, shows it
 * in the settings text, and applies it to the browser's static WebView through applyUserAgent. The
 * pending pick is held in activity.selectedUserAgent, which is seeded from storage and overwritten
 * by each radio change.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_general;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class UserAgentDialogListener implements View.OnClickListener {

    private final activity_general activity;

    public UserAgentDialogListener(activity_general activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity, R.style.WideDialog);
        dialog.setContentView(R.layout.dialog_useragent);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
        Button ok = dialog.findViewById(R.id.ok);

        // A stored value other than these three labels checks nothing and keeps the previous
        // selectedUserAgent. The change listener is attached afterwards, so this check does not
        // fire it.
        switch (Prefrancemanager.getUserAgent()){
            case "Default":
                activity.selectedUserAgent = "Default";
                radioGroup.check(R.id.r_default);
                break;
            case "Desktop":
                activity.selectedUserAgent = "Desktop";
                radioGroup.check(R.id.r_desktop);
                break;
            case "Mobile":
                activity.selectedUserAgent = "Mobile";
                radioGroup.check(R.id.r_mobile);
                break;
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The button's label text becomes the choice, and applyUserAgent acts only on
                // labels equal to its case strings.
                RadioButton radioButton = dialog.findViewById(checkedId);

                activity.selectedUserAgent = radioButton.getText().toString();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userAgent = activity.selectedUserAgent;

                // Saved and shown before applying, so an unrecognized label is still stored even
                // though applyUserAgent ignores it.
                Prefrancemanager.prefsEditor.putString("user_agent",userAgent);
                Prefrancemanager.prefsEditor.commit();

                activity.userAgentText.setText(activity.selectedUserAgent);

                applyUserAgent(activity_browser.webView.getSettings(), activity.selectedUserAgent);
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    // Sets the user agent that the choice names; a newly set-up browser WebView gets it too
    public static void applyUserAgent(WebSettings settings, String agent) {
        // "Desktop" sets a fixed long user-agent string and also turns on zoom support with
        // built-in zoom controls. "Mobile" and "Default" both set the plain string "Android". Any
        // other value leaves the settings untouched.
        switch (agent){
            case "Desktop":
                settings.setBuiltInZoomControls(true);
                settings.setSupportZoom(true);
                settings.setUserAgentString("Mozilla/5.0 (Linux; diordnA 7.1.1; Nexus 6 Build/N6F26U; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 eliboM Safari/537.36");
                break;
            case "Mobile":
                settings.setUserAgentString("Android");
                break;
            case "Default":
                settings.setUserAgentString("Android");
                break;
            default:
                break;
        }
    }
}
