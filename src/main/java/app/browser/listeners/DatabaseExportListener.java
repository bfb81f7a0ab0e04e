/*
 * Copies the app's fast_browser.db database file into the export folder read from preferences. It
 * creates that folder first if needed and reports success or failure with a toast.
 */
package app.browser.listeners;

import android.view.View;
import android.widget.Toast;

import com.torreren.browser.download.Activity.bookmark_settings_activity;
import com.torreren.browser.download.Utils.Prefrancemanager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DatabaseExportListener implements View.OnClickListener{

    public final bookmark_settings_activity activity;
    public DatabaseExportListener(bookmark_settings_activity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String exportPath = Prefrancemanager.getExportPath();
        // The mkdirs result is not checked; if the folder cannot be made, opening the target below
        // throws an IOException and the failure toast is shown.
        if (!new File(exportPath).exists()) {
            new File(exportPath).mkdirs();
        }
        // The database file where the helper keeps it (the app's own data folder for this user)
        File source = activity.bookmarkDb.context.getDatabasePath("fast_browser.db");
        File target = new File(new File(exportPath), "fast_browser.db");
        // Copy the app's database file into the export folder; both channels are closed either way
        try (FileChannel sourceChannel = new FileInputStream(source).getChannel();
             FileChannel targetChannel = new FileOutputStream(target).getChannel()) {
            // Requests the whole source length in one call, starting at target position 0;
            // FileOutputStream truncated any earlier export when it opened, so an old file is
            // replaced.
            targetChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
            Toast.makeText(activity.bookmarkDb.context, "Exported successfully...!", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity.bookmarkDb.context, "Export failed...!", Toast.LENGTH_LONG).show();
        }
    }
}
