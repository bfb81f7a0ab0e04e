package app.res.dimen.util;

/**
 * The same helper under the name the folder list imports.
 */
public class PlaybackHelper extends app.res.dimen.playback.PlaybackHelper {
}
