/*
 * Starts an in-page search from a dialog. An empty keyword after trimming gets a toast and leaves
 * the dialog open. Any other keyword is highlighted in the shared incognito WebView, the toolbar
 * swaps to the find layout showing the keyword, and the dialog closes.
 */
package app.browser.listeners;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torreren.browser.download.Activity.activity_incognito;

public class SearchKeywordClickListener implements View.OnClickListener {
    public final activity_incognito activity;
    public final EditText searchInput;
    public final Dialog dialog;

    public SearchKeywordClickListener(activity_incognito activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.searchInput = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Because of the trim, input made only of spaces counts as empty.
        String keyword = this.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this.activity, "Enter search keyword!", Toast.LENGTH_SHORT).show();
            return;
        }
        activity_incognito.webView.findNext(true);
        // Matches are found asynchronously, so the find bar appears before the results arrive.
        activity_incognito.webView.findAllAsync(keyword);
        this.activity.findLayout.setVisibility(VISIBLE);
        this.activity.normalLayout.setVisibility(GONE);
        this.activity.findText.setText(keyword);
        this.dialog.dismiss();
    }
}
