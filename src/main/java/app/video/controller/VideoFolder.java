/*
 * Holds one video folder's path, display name, video count, total size and a new-video flag.
 * Equality and hashing use only name, so two entries with the same name but different paths count
 * as one in sets and maps, and two null names are equal.
 */
package app.video.controller;

public class VideoFolder{
    public String path;
    public String name;
    public Boolean hasNewVideo;
    public long videoCount;
    public long totalSize;

    public VideoFolder() {
        hasNewVideo = false;
        name = null;
        videoCount = 0;
        totalSize = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && VideoFolder.class.isAssignableFrom(obj.getClass())) {
            VideoFolder other = (VideoFolder) obj;
            if (name != null) {
                return name.equals(other.name);
            } else if (other.name == null) {
                return true;
            }
        }
        return false;
    }

    // Equal items give the same hash, as hash sets and maps need.
    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
