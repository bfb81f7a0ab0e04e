package app.history;

import android.app.Activity;

/**
 * A tab to open: its URL ("" for the home page). Callers also pass the mode (0 browser,
 * 1 incognito) and the activity that opens it.
 */
public class BrowserTab {
    public String url;

    /**
     * Only url is stored; mode and activity are not kept.
     */
    public BrowserTab(String url, int mode, Activity activity) {
        this.url = url;
    }
}
