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
        String trim = this.searchInput.getText().toString().trim();
        // Empty or whitespace-only input shows a short toast and leaves the dialog open.
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(this.activity, "Enter search keyword!", 0).show();
            return;
        }
        activity_incognito.webView.findNext(true);
        // The search runs asynchronously and highlights matches in the incognito WebView.
        activity_incognito.webView.findAllAsync(trim);
        // The find bar takes the toolbar's place until it is hidden again.
        this.activity.findLayout.setVisibility(VISIBLE);
        this.activity.normalLayout.setVisibility(GONE);
        this.activity.findText.setText(trim);
        this.dialog.dismiss();
    }
}
