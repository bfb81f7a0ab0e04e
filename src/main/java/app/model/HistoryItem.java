package app.model;

/**
 * One row of the History table; the date is the "dd-MM-yyyy" text the chrome client stores.
 */
public class HistoryItem {
    /**
     * The integer row key as text; deleteHistory takes this value.
     */
    public String id;
    public String name;
    public String url;
    public String date;
}
