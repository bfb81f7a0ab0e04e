package app.res.dimen.playback;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the media store's values for the lists and the player, and keeps per video id whether
 * it has been played (a video not yet played shows as new).
 */
public class PlaybackHelper {

    public static String formatDate(long millis) {
        // Day/month/year in Locale.US digits and the device time zone.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(millis));
    }

    /**
     * Milliseconds as "m:ss" or "h:mm:ss"; the media store may hold no duration (null).
     */
    public static String formatDuration(String millis) {
        // Milliseconds below a whole second are dropped. Example: "3725000" gives 3725 s, shown as
        // "1:02:05"; "65000" gives "1:05". Non-numeric text throws NumberFormatException.
        long seconds = millis == null ? 0 : Long.parseLong(millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Human-readable size; si chooses steps of 1000 (kB) over 1024 (KiB-sized, shown as KB).
     */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // exp is the whole power of unit below bytes. Example: 1536 with si false gives exp 1,
        // 1536 / 1024 = 1.5, shown as "1.5 KB". Negative sizes return as plain bytes.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), "KMGTPE".charAt(exp - 1));
    }

    public static boolean isPlayed(Context context, String id) {
        // A missing key reads as false, so every video starts out unplayed.
        return context.getSharedPreferences("VIDEOPLAYERS", Context.MODE_PRIVATE).getBoolean("unlocked" + id, false);
    }

    public static void setPlayed(Context context, boolean played, String id) {
        context.getSharedPreferences("VIDEOPLAYERS", Context.MODE_PRIVATE).edit().putBoolean("unlocked" + id, played).apply();
    }

    /**
     * The last position of a video, read back by the player as a long under "lptrack" + key.
     */
    public static void savePosition(Context context, int position, String key) {
        // The int is stored as a long, so reading this key with getInt would throw
        // ClassCastException.
        context.getSharedPreferences("VIDEOPLAYERS", Context.MODE_PRIVATE).edit().putLong("lptrack" + key, position).apply();
    }

    // "Use by default" of the resume prompt: once set, saved positions are no longer offered.
    public static void setAlwaysStart(Context context, boolean alwaysStart) {
        // Code reading this flag must use this exact key, spelling included.
        context.getSharedPreferences("VIDEOPLAYERS", Context.MODE_PRIVATE).edit().putBoolean("AlwaseStartTrack", alwaysStart).apply();
    }
}
