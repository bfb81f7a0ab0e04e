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

/**
 * Copies the bookmark database file out of the app's private data folder into the folder set as
 * the export path.
 */
public class DatabaseExportListener implements View.OnClickListener{

    public final bookmark_settings_activity activity;
    public DatabaseExportListener(bookmark_settings_activity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String exportPath = Prefrancemanager.getExportPath();
        // mkdirs also creates missing parent folders. Its result is not checked, so a failure
        // shows up as an IOException when the target is opened.
        if (!new File(exportPath).exists()) {
            new File(exportPath).mkdirs();
        }
        // The database file where the helper keeps it (the app's own data folder for this user)
        File source = activity.bookmarkDb.context.getDatabasePath("fast_browser.db");
        File target = new File(new File(exportPath), "fast_browser.db");
        try {
            // Copy the app's database file into the export folder
            FileChannel sourceChannel = new FileInputStream(source).getChannel();
            FileChannel targetChannel = new FileOutputStream(target).getChannel();
            // Copies from position 0 for the source's full size. FileOutputStream has already
            // truncated any earlier export file.
            targetChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
            sourceChannel.close();
            targetChannel.close();
            Toast.makeText(activity.bookmarkDb.context, "Exported successfully...!", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // On failure only the stack trace is logged, and no toast is shown.
            e.printStackTrace();
        }
    }
}
