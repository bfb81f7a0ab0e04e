package d.d.b.d.e0;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.res.dimen.playback.PlaybackHelper;

import de.mrapp.android.util.DisplayUtil;
import de.mrapp.android.util.ThemeUtil;

/**
 * Static helpers. s and r hand on to the tab switcher's utility library.
 */
public class h_2 {

    // The display width in pixels.
    public static int s(Context context) {
        return DisplayUtil.getDisplayWidth(context);
    }

    // The size in pixels of a dimension attribute of the context's theme.
    public static int r(Context context, int attr) {
        return ThemeUtil.getDimensionPixelSize(context, attr);
    }

    // Whether the storage permission that the video scan needs is granted.
    public static boolean M(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // Asks for one permission; the answer comes to the activity's onRequestPermissionsResult.
    public static void h0(Activity activity, int requestCode, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    // Marks a video as played (no longer new), the mark the video lists read.
    public static void n0(Context context, boolean played, String id) {
        PlaybackHelper.setPlayed(context, played, id);
    }

    // Saves the position a video was left at, under its id, for the player's resume prompt.
    public static void p0(Context context, int position, String id) {
        PlaybackHelper.savePosition(context, position, id);
    }

    // "Use by default" of the resume prompt: once set, saved positions are no longer offered.
    public static void i0(Context context, boolean alwaysStart) {
        context.getSharedPreferences("VIDEOPLAYERS", 0).edit().putBoolean("AlwaseStartTrack", alwaysStart).apply();
    }
}
