package app.model;

/**
 * One row of the Bookmark table; bookmark_image holds a Base64 PNG or the text "null".
 */
public class Bookmark {
    public String id;
    public String name;
    public String url;
    public String image;
}
