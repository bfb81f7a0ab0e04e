package app.video;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for tests and the start runner (Robolectric has none): a provider for
 * the "media" authority answering video queries from rows added with add(), newest first, with the
 * "_data Like ?" prefix filter, keeping each cursor it hands out; deleting a row deletes its file,
 * as the device does.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * These column names are the only ones a query projection may ask for.
     */
    static final String[] COLUMNS = {"_id", "_display_name", "title", "date_added", "duration", "resolution", "_size", "_data", "mime_type"};
    public final List<Object[]> rows = new ArrayList<>();
    public final List<Cursor> cursors = new ArrayList<>();

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** Adds a video at path (its folder is the parent); returns its id. */
    public long add(String path, long size, long durationMs) {
        // Ids start at 1 and follow the row count, so the first three add() calls return 1, 2 and
        // 3.
        long id = rows.size() + 1;
        String name = new File(path).getName();
        // The title drops the last extension ("b.mp4" gives "b"). date_added rises with id, so
        // later rows are newer.
        rows.add(new Object[]{id, name, name.replaceAll("\\.[^.]*$", ""), 1600000000L + id, durationMs, "1280x720", size, path, "video/mp4"});
        return id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Kept so a test can check that every cursor it was given got closed.
        cursors.add(cursor);
        // Walks from the last added row, so results come newest first whatever sort is asked for.
        for (int i = rows.size() - 1; i >= 0; i--) {
            Object[] row = rows.get(i);
            // Any selection is read as the _data prefix filter, with its "%" stripped from
            // args[0]; "/f/Movies/%" keeps paths starting "/f/Movies/".
            if (selection != null && !((String) row[7]).startsWith(args[0].replace("%", ""))) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // A projected name missing from COLUMNS gives index -1, which throws.
                values[c] = row[java.util.Arrays.asList(COLUMNS).indexOf(projection[c])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        for (Object[] row : rows) {
            // Matches the id in the uri's last path segment. Returning right after the remove
            // keeps the loop from stepping on after the list changed.
            if (row[0].toString().equals(uri.getLastPathSegment())) {
                rows.remove(row);
                // Removes the file too, so tests can see a delete on disk.
                new File((String) row[7]).delete();
                return 1;
            }
        }
        return 0;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
