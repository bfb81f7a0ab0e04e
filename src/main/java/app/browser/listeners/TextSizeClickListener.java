/*
 * Opens a dialog for choosing the browser text size. The seek bar starts at the stored "text_size"
 * preference and previews each move on a sample line. The pending value is kept in the owner
 * activity's textSize field. Only the OK button saves it: it stores the size as a string, applies
 * it to the shared browser WebView and closes the dialog. Leaving any other way saves nothing.
 */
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

        Button okButton = dialog.findViewById(R.id.ok);

        final SeekBar sizeSeekBar = dialog.findViewById(R.id.size_seekbar);

        final TextView sampleText = dialog.findViewById(R.id.check);

        // The preference holds a string, so it is parsed here; a stored value that is not a number
        // makes parseInt throw NumberFormatException.
        sampleText.setTextSize(Integer.parseInt(Prefrancemanager.getTextSize()));

        // owner.textSize holds the pending size while the dialog is open.
        owner.textSize = Integer.parseInt(Prefrancemanager.getTextSize());

        // The listener is attached only after this call, so setting the start position runs no
        // preview code.
        sizeSeekBar.setProgress(owner.textSize);

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value is used directly as a size in sp; for example, progress 18
                // shows the sample at 18sp and saves "18" on OK.
                sampleText.setTextSize(progress);
                owner.textSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String size = String.valueOf(owner.textSize);
                Prefrancemanager.prefsEditor.putString("text_size", size);
                Prefrancemanager.prefsEditor.commit();
                // The size reaches only the WebView held in activity_browser's static webView
                // field.
                activity_browser.webView.getSettings().setDefaultFontSize(owner.textSize);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
