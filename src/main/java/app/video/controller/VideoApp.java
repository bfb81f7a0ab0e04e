/*
 * Application subclass that stores itself in a static field when created. It also offers a
 * recursive delete that clears a directory's contents depth-first before deleting the directory
 * itself.
 */
package app.video.controller;

import android.app.Application;

import java.io.File;

public class VideoApp extends Application {
    public static VideoApp instance;

    /**
     * Stops at the first child that fails to delete and returns false, leaving the rest in place;
     * a plain file goes straight to delete.
     */
    public static boolean deleteRecursive(File file) {
        if (file.isDirectory()) {
            String[] list = file.list();
            // A listing that fails gives null; the delete below then reports the failure.
            int length = list == null ? 0 : list.length;
            int i = 0;
            while (i < length) {
                if (deleteRecursive(new File(file, list[i]))) {
                    i++;
                } else {
                    return false;
                }
            }
        }
        return file.delete();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so instance is null until the application object has been created.
        instance = this;
    }
}
