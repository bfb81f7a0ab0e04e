/*
 * Wraps a SQLite file with two tables that are created on first open. getBookmarks and getHistory
 * read every row, ordered by id, into fresh model lists. deleteBookmark and deleteHistory remove
 * one row by id, and deleteAllHistory empties History. The image columns are never read here.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Bookmark;
import app.model.HistoryItem;

import java.util.ArrayList;

/**
 * The app's database file fast_browser.db with the tables Bookmark and History. Callers insert
 * rows themselves through getWritableDatabase(); this class reads and deletes them.
 */
public class BookmarkDatabase extends SQLiteOpenHelper {

    public static final String NAME = "fast_browser.db";
    public Context context;

    public BookmarkDatabase(Context context) {
        // Schema version 1: onCreate runs only when the file does not exist yet, and onUpgrade has
        // no steps.
        super(context, NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table Bookmark (id integer primary key autoincrement, bookmark_name text, bookmark_url text, bookmark_image text)");
        db.execSQL("create table History (id integer primary key autoincrement, history_name text, history_url text, history_image text, history_date text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every bookmark, oldest first.
     */
    public ArrayList<Bookmark> getBookmarks() {
        ArrayList<Bookmark> list = new ArrayList<>();
        // Ordering by the autoincrement id gives insertion order, and no selection means every
        // row; getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
        Cursor cursor = getReadableDatabase().query("Bookmark", null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            Bookmark bookmark = new Bookmark();
            bookmark.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            bookmark.name = cursor.getString(cursor.getColumnIndexOrThrow("bookmark_name"));
            bookmark.url = cursor.getString(cursor.getColumnIndexOrThrow("bookmark_url"));
            list.add(bookmark);
        }
        cursor.close();
        return list;
    }

    public void deleteBookmark(String id) {
        // The id is bound as a parameter; an unknown id deletes nothing and raises no error.
        getWritableDatabase().delete("Bookmark", "id = ?", new String[] {id});
    }

    /**
     * Every history entry in the order it was recorded.
     */
    public ArrayList<HistoryItem> getHistory() {
        ArrayList<HistoryItem> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("History", null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            HistoryItem item = new HistoryItem();
            item.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            item.name = cursor.getString(cursor.getColumnIndexOrThrow("history_name"));
            item.url = cursor.getString(cursor.getColumnIndexOrThrow("history_url"));
            item.date = cursor.getString(cursor.getColumnIndexOrThrow("history_date"));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public void deleteHistory(String id) {
        getWritableDatabase().delete("History", "id = ?", new String[] {id});
    }

    public void deleteAllHistory() {
        // A null where clause deletes every row of History.
        getWritableDatabase().delete("History", null, null);
    }
}
