/*
 * Asks for confirmation and then deletes every row of the Bookmark table through the bookmark
 * settings activity's database helper. Cancelling only closes the dialog.
 */
package app.browser.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torreren.browser.download.Activity.bookmark_settings_activity;

public class ClearBookmarksClickListener implements View.OnClickListener {

    public final bookmark_settings_activity activity;
    public ClearBookmarksClickListener(bookmark_settings_activity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete")
                .setMessage("Do you want to delete all bookmark")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The delete runs when Delete is tapped. Any exception it throws is caught
                        // and ignored, and the dialog is closed either way, so the user gets no
                        // separate failure message.
                        SQLiteDatabase db = activity.bookmarkDb.getWritableDatabase();
                        try {
                            db.execSQL("delete from Bookmark");
                        } catch (Exception e) {
                        }
                        dialog.dismiss();

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
