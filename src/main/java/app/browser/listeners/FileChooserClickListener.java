/*
 * When write storage permission is granted, starts a system file picker that accepts any content
 * type; otherwise asks for both read and write storage permission.
 */
package app.browser.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torreren.browser.download.Activity.bookmark_settings_activity;

public class FileChooserClickListener implements View.OnClickListener{

    public final bookmark_settings_activity activity;

    public FileChooserClickListener(bookmark_settings_activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission == PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            // Request code 100 is how the activity's result handler recognizes the picked file;
            // the choice is delivered there, not to this listener.
            activity.startActivityForResult(intent, 100);

        } else {
            // Request code 102 marks this permission request, and this click does not open the
            // picker after the request.
            ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE  }, 102);
        }
    }
}
