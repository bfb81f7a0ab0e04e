/*
 * Queries MediaStore for all external videos, newest first, builds a VideoItem from each row that
 * has a size, and groups the items into folders by parent directory. loadVideos must run before
 * getFolders, which reads the videos field that loadVideos fills; before that, getFolders returns
 * an empty list. Only the application context is kept. AllVideosFragment also reuses the public
 * projection for its own folder query.
 */
package app.video.controller;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.res.dimen.playback.PlaybackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoScanner {

    /**
     * Columns are always looked up by name with getColumnIndexOrThrow, so their order here does
     * not matter.
     */
    public String[] projection = {"_id", "_display_name", "title", "date_added", "duration", "resolution", "_size", "_data", "mime_type"};
    public Context context;
    public List<VideoItem> videos = new ArrayList<>();

    /**
     * Replaces videos only when the query returns a cursor; on a null cursor the previous list is
     * returned as it was.
     */
    public List<VideoItem> loadVideos() {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null,
                null,
                "date_added DESC");
        if (cursor != null) {
            List<VideoItem> videoItems = new ArrayList<>();
            while (cursor.moveToNext()) {
                // A video still being written has no size yet and is left out until a later scan.
                if (cursor.getString(cursor.getColumnIndexOrThrow("_size")) == null) {
                    continue;
                }

                VideoItem videoItem = new VideoItem();
                // A null or non-numeric _id or date_added, or a non-numeric _size, makes
                // Long.parseLong throw NumberFormatException.
                videoItem.id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                videoItem.displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                videoItem.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                videoItem.dateAdded = PlaybackHelper.formatDate(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("date_added"))) * 1000);
                videoItem.duration = PlaybackHelper.formatDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                videoItem.resolution = cursor.getString(cursor.getColumnIndexOrThrow("resolution"));
                videoItem.size = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size")));
                videoItem.sizeText = PlaybackHelper.formatSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size"))), false);
                videoItem.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                videoItem.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                videoItems.add(videoItem);
            }
            this.videos = videoItems;
            cursor.close();
        }
        return videos;
    }

    /**
     * Folders come out in the order their first video appears, so with videos already sorted by
     * date the folder holding the newest video is first. For videos in /a, /b, /a the result is /a
     * with count 2 and /b with count 1.
     */
    public List<VideoFolder> getFolders() {
        VideoFolder folder;
        List<VideoFolder> folders = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (VideoItem video : videos) {
            String path = new File(video.path).getParent();
            String name = new File(path).getName();
            // A fresh folder with count 1 and this video's size is built for every video, but it
            // is added only when the path is new.
            folder = new VideoFolder();
            folder.name = name;
            folder.path = path;
            folder.videoCount++;
            folder.totalSize += video.size;

            // paths and folders are appended together, so they share one order. The loop finds the
            // matching folder's index, and pos stays 0 only if no path matches.
            if (paths.contains(path)) {
                int pos = 0;
                for (int i = 0; i < folders.size(); i++) {
                    if (folders.get(i).path.equals(folder.path)) {
                        pos = i;
                        break;
                    }
                }
                folders.get(pos).videoCount++;
                folders.get(pos).totalSize += video.size;

                // hasNewVideo becomes true once any video in the folder is not played, and is never
                // reset here.
                if (!folders.get(pos).hasNewVideo && !PlaybackHelper.isPlayed(context, "" + video.id)) {
                    folders.get(pos).hasNewVideo = true;
                }
            } else {
                // A new folder takes its first hasNewVideo value from its first video.
                if (!folder.hasNewVideo && !PlaybackHelper.isPlayed(context, "" + video.id)) {
                    folder.hasNewVideo = true;
                }
                folders.add(folder);
                paths.add(folder.path);
            }
        }

        return folders;
    }

    public VideoScanner(Context context) {
        // Keeping the application context lets a scanner, such as the one in DeleteVideosTask,
        // outlive the activity that built it.
        this.context = context.getApplicationContext();
    }
}
