package app.model;

/**
 * One row of the Bookmark table.
 */
public class Bookmark {
    /**
     * The integer row key as text; deleteBookmark takes this value.
     */
    public String id;
    public String name;
    public String url;
}
