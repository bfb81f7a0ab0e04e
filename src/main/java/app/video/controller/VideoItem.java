package app.video.controller;

import java.io.Serializable;

/**
 * One video row of the media store; the list of these goes into the player's intent.
 */
public class VideoItem implements Serializable {
    /**
     * Its text form is the key the video list uses to tell whether this video was played.
     */
    public long id;
    public String displayName;
    public String title;
    public String dateAdded;
    public String duration;
    public String resolution;
    public long size;
    public String sizeText;
    public String path;
    public String mimeType;
}
