package app.video.controller;

public class MediaFile{
    public String path;
    public String name;
    public Boolean selected;
    public long videoCount;
    public long totalSize;

    public MediaFile() {
        selected = false;
        name = null;
        videoCount = 0;
        totalSize = 0;
    }

    /**
     * Two items are equal when their names match or both names are null; path, counts and
     * selection are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && MediaFile.class.isAssignableFrom(obj.getClass())) {
            MediaFile folder_item = (MediaFile) obj;
            if (name != null) {
                return name.equals(folder_item.name);
            } else if (folder_item.name == null) {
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
