/*
 * Toggles a bookmark for the page shown in the browser's shared static WebView. On each click it
 * reloads the bookmark list from the database and looks for an entry whose URL equals the current
 * one. A match is deleted at once. Otherwise a dialog prefilled with the page title and URL lets
 * the user save a new row, with the favicon stored as Base64 PNG text. The bookmark icon is
 * switched to match the outcome, and nothing happens while the home layout is not GONE or the page
 * has no URL.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.R;

import java.io.ByteArrayOutputStream;

public class BookmarkToggleClickListener implements View.OnClickListener{


    /**
     * Gives access to the browser activity whose bookmark list, database helper, dialog and icon
     * this listener reads and changes.
     */
    public final activity_browser.BrowserTabCallbacks owner;
    public BookmarkToggleClickListener(activity_browser.BrowserTabCallbacks owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The listener only acts when the home layout is GONE; for any other visibility the click
        // is ignored.
        if (owner.activity.homeLayout.getVisibility() == View.GONE) {


            boolean isBookmarked = false;
            String bookmarkId = null;

            // The list is refilled from the database on every click, so the lookup sees rows added
            // or deleted since the last click.
            owner.activity.bookmarkList.clear();
            owner.activity.bookmarkList.addAll(owner.activity.bookmarkDb.getBookmarks());

            if (activity_browser.webView != null && activity_browser.webView.getUrl() != null) {
                for (int i = 0 ; i< owner.activity.bookmarkList.size(); i++) {
                    // This is an exact string comparison, so a URL that differs only by a trailing
                    // slash counts as not bookmarked; if duplicates exist, the first match wins.
                    if (owner.activity.bookmarkList.get(i).url.equals(activity_browser.webView.getUrl())) {
                        isBookmarked = true;
                        bookmarkId = owner.activity.bookmarkList.get(i).id;
                        break;
                    }

                }


                // A matched bookmark is removed without confirmation, and only its id is needed
                // for the delete.
                if (isBookmarked) {
                    owner.activity.bookmarkDb.deleteBookmark(bookmarkId);
                    owner.activity.bookmarkIcon.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.iv_unbookmark));
                } else {
                    // The dialog is stored on the activity so the Cancel and Done handlers below
                    // can dismiss it.
                    owner.activity.bookmarkDialog = new Dialog(owner.activity, R.style.WideDialog);
                    owner.activity.bookmarkDialog.setContentView(R.layout.dialog_bookmark);
                    owner.activity.bookmarkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    final EditText titleInput = owner.activity.bookmarkDialog.findViewById(R.id.bookmark_edit_title);
                    final EditText urlInput = owner.activity.bookmarkDialog.findViewById(R.id.bookmark_edit_url);
                    final TextView heading = owner.activity.bookmarkDialog.findViewById(R.id.dialog_title);
                    heading.setText("Add Bookmark");

                    titleInput.setText(activity_browser.webView.getTitle());
                    urlInput.setText(activity_browser.webView.getUrl());

                    Button cancelButton = owner.activity.bookmarkDialog.findViewById(R.id.bookmark_cancel);
                    Button doneButton = owner.activity.bookmarkDialog.findViewById(R.id.bookmark_done);

                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            owner.activity.bookmarkDialog.dismiss();
                        }
                    });
                    doneButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both fields must be non-blank after trimming, but the untrimmed text
                            // is what gets saved; a blank title is reported before a blank URL.
                            if (titleInput.getText().toString().trim().length() > 0) {
                                if (urlInput.getText().toString().trim().length() > 0) {

                                    String title = titleInput.getText().toString();
                                    String url = urlInput.getText().toString();
                                    // Pages without a favicon are saved with the literal
                                    // four-letter text null in the image column, not a SQL NULL.
                                    String thumbnail = "null";
                                    // The favicon is taken from the WebView when Done is pressed,
                                    // even if the user edited the URL field to point somewhere
                                    // else.
                                    if (activity_browser.webView.getFavicon() != null) {
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        // PNG is lossless, so the quality value 100 has no effect;
                                        // Base64.DEFAULT adds line breaks to the encoded text.
                                        activity_browser.webView.getFavicon().compress(Bitmap.CompressFormat.PNG, 100, stream);
                                        byte[] byteArray = stream.toByteArray();
                                        thumbnail = Base64.encodeToString(byteArray, Base64.DEFAULT);

                                    }
                                    // Inserts directly into the Bookmark table through the
                                    // helper's writable database, then closes that database.
                                    SQLiteDatabase db = owner.activity.bookmarkDb.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("bookmark_name", title);
                                    values.put("bookmark_url", url);
                                    values.put("bookmark_image", thumbnail);
                                    db.insert("Bookmark", null, values);
                                    db.close();
                                    owner.activity.bookmarkDialog.dismiss();

                                    // The icon switches to bookmarked only on Done with both
                                    // fields filled; Cancel leaves it as it was.
                                    owner.activity.bookmarkIcon.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.iv_bookmark));

                                } else {
                                    Toast.makeText(owner.activity, "Enter Url...", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(owner.activity, "Enter Title...", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                    owner.activity.bookmarkDialog.show();

                }
            }
        }
    }
}
