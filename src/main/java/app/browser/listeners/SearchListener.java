/*
 * Handles the confirm button of a find-in-page dialog. A blank query shows a short warning and
 * keeps the dialog open. Any other query starts highlighting matches in the browser's static
 * WebView, swaps the toolbar for the find bar, and closes the dialog.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torreren.browser.download.Activity.activity_browser;

public class SearchListener implements View.OnClickListener {

    private final activity_browser browser;
    private final EditText searchField;
    private final Dialog dialog;

    public SearchListener(activity_browser browser, EditText searchField, Dialog dialog){
        this.browser = browser;
        this.searchField = searchField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so a query made only of spaces counts as empty.
        String query = searchField.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(browser, "Enter search keyword!",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity_browser.webView.findNext(true);
            activity_browser.webView.findAllAsync(query);

            browser.findLayout.setVisibility(View.VISIBLE);
            browser.toolbarLayout.setVisibility(View.GONE);

            browser.findInput.setText(query);

            dialog.dismiss();
        }
    }
}
