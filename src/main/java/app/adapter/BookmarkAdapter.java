/*
 * Binds each Bookmark of the list to an item_bookmark row showing its name and URL. A tap hands
 * the URL to openUrl, which loads it through the static WebView of the browser that mode names. It
 * then pops the top back-stack entry of the activity's fragment manager. HistoryAdapter reuses
 * openUrl for its own rows.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Bookmark;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.R;

import java.util.ArrayList;

/**
 * Bookmark rows with name and URL. A tap loads the URL in the browser the list was opened from
 * (mode 0 normal, 1 incognito) and closes the list.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.Holder> {

    public final FragmentActivity activity;
    public final ArrayList<Bookmark> bookmarks;
    /**
     * Only 1 picks the incognito browser; 0 and any other value go to the normal one.
     */
    public final int mode;

    public BookmarkAdapter(FragmentActivity activity, ArrayList<Bookmark> bookmarks, int mode) {
        this.activity = activity;
        this.bookmarks = bookmarks;
        this.mode = mode;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The bookmark is captured final so each click listener loads its own row's URL; a rebound
        // holder gets a fresh listener.
        final Bookmark bookmark = bookmarks.get(position);
        holder.name.setText(bookmark.name);
        holder.url.setText(bookmark.url);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(activity, mode, bookmark.url);
                // Popping after the load closes the list, which was added with a back-stack entry,
                // and uncovers the page that just got the URL.
                activity.getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    /**
     * Loads the URL in the normal (mode 0) or incognito (mode 1) browser's page.
     */
    public static void openUrl(FragmentActivity activity, int mode, String url) {
        // The activity argument is not read. activity_browser.webView is the page of its selected
        // tab, set in onShowTab, and stays null until a tab has been shown.
        if (mode == 1) {
            activity_incognito.webView.loadUrl(url);
        } else {
            activity_browser.webView.loadUrl(url);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView url;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.bookmark_name);
            url = view.findViewById(R.id.bookmark_url);
        }
    }
}
