/*
 * Handles bookmark settings. onCreate opens a BookmarkDatabase and gives this activity to the
 * clear, export and import listeners. The import result arrives in onActivityResult, which closes
 * the open database and copies the picked file's bytes over the database file. A granted
 * permission request with code 102 opens the picker again, and onResume and onDestroy set the
 * shared AppState foreground flag.
 */
package com.torreren.browser.download.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.torreren.browser.download.R;

import app.browser.base.core.config.AppState;
import app.browser.listeners.BackClickListener;
import app.browser.listeners.ClearBookmarksClickListener;
import app.browser.listeners.DatabaseExportListener;
import app.browser.listeners.FileChooserClickListener;
import app.database.BookmarkDatabase;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bookmark settings: clear all bookmarks, export the database file, import a database file.
 */
public class bookmark_settings_activity extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * Opened in onCreate and public, so listeners holding this activity can reach it; closed
     * before an import overwrites its file.
     */
    public BookmarkDatabase bookmarkDb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_settings);
        bookmarkDb = new BookmarkDatabase(this);

        toolbar = findViewById(R.id.bookmark_toolbar);
        toolbar.setTitle("Bookmark Settings");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        findViewById(R.id.clear_bookmark).setOnClickListener(new ClearBookmarksClickListener(this));
        findViewById(R.id.export_bookmark).setOnClickListener(new DatabaseExportListener(this));
        findViewById(R.id.import_bookmark).setOnClickListener(new FileChooserClickListener(this));
    }

    // The file picked after FileChooserClickListener (request 100) replaces the database file.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled pick or a result with no URI leaves the database
        // open and untouched.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Closed before the copy, so the database is not left open on the file whose bytes are
            // being replaced.
            bookmarkDb.close();
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // FileOutputStream truncates the file, so the old database is replaced rather than
                // appended to.
                OutputStream out = new FileOutputStream(getDatabasePath(BookmarkDatabase.NAME));
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8192-byte chunks until read yields no bytes; a 20,000-byte file takes
                // writes of 8192, 8192 and 3616 bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                Toast.makeText(this, "Imported successfully...!", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                // A failed copy shows no toast; only the stack trace is printed.
                e.printStackTrace();
            }
        }
    }

    // Once the storage permission asked for with request 102 is granted, the picker opens.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is cancelled, hence the length check before
        // reading index 0.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Calls the listener directly with null for the view, so the picker opens without a
            // click.
            new FileChooserClickListener(this).onClick(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared foreground flag; onResume here or in another activity sets it again.
        AppState.isInForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on each return to the front, so the flag is set again after each
        // pause.
        AppState.isInForeground = true;
    }
}
