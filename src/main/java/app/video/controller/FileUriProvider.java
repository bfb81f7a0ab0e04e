/*
 * Turns a File into a file-scheme Uri; the Context is unused.
 */
package app.video.controller;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUriProvider {
    public static Uri getUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
