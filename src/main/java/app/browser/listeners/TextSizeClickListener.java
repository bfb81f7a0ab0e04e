package app.browser.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.setting_display_activity;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

/**
 * Opens a dialog for choosing the default web font size. It is saved only when OK is pressed.
 */
public class TextSizeClickListener implements View.OnClickListener {

    public final setting_display_activity owner;

    public TextSizeClickListener(setting_display_activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(owner, R.style.WideDialog);
        dialog.setContentView(R.layout.dialog_textsize);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button mNegativeButton = (Button) dialog.findViewById(R.id.ok);

        final SeekBar sizeSeekBar = (SeekBar) dialog.findViewById(R.id.size_seekbar);

        final TextView webViewSize = (TextView) dialog.findViewById(R.id.check);

        // "text_size" must hold an integer string. Any other value makes parseInt throw
        // NumberFormatException before the dialog shows.
        webViewSize.setTextSize(Integer.parseInt(Prefrancemanager.getTextSize()));

        // owner.counter holds the pending size while the dialog is open.
        owner.counter = Integer.parseInt(Prefrancemanager.getTextSize());

        sizeSeekBar.setProgress(owner.counter);

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The preview text follows the slider live, but nothing is saved until OK.
                webViewSize.setTextSize(progress);
                owner.counter = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored as a string, matching how getTextSize() is parsed above, and applied to
                // the web view straight away.
                String uaResult = String.valueOf(owner.counter);
                Prefrancemanager.prefsEditor.putString("text_size", uaResult);
                Prefrancemanager.prefsEditor.commit();
                activity_browser.webView.getSettings().setDefaultFontSize(owner.counter);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
