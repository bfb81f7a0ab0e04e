package app.video.controller;

import java.io.File;

/**
 * VideoApp's recursive delete under the name the settings screen uses; instance is VideoApp's.
 */
public class AppDataCleaner extends VideoApp {
    public static boolean deleteFile(File file) {
        return deleteRecursive(file);
    }
}
