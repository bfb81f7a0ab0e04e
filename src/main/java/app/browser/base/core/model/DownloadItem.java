package app.browser.base.core.model;

/**
 * A file of the download folder: its name and its last-modified time in milliseconds, as text.
 */
public class DownloadItem {
    public String name;
    /**
     * Parsed by DownloadAdapter with Long.parseLong, so it must be digits only.
     */
    public String date;
}
