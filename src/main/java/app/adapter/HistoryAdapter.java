/*
 * Shows a mixed list in which String elements become date header rows and HistoryItem elements
 * become rows with name and URL. getItemViewType and onBindViewHolder both decide by the element's
 * runtime type. Tapping an entry reuses BookmarkAdapter.openUrl with this adapter's mode, then
 * pops the back stack of the history fragment's parent manager.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.history.HistoryFragment;
import app.model.HistoryItem;

import com.torreren.browser.download.R;

import java.util.ArrayList;

/**
 * The history list: a String in the list is a date header row, a HistoryItem an entry row with
 * name and URL. Tapping an entry loads it in the browser the list was opened from and closes the
 * list.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    public static final int TYPE_DATE = 0;
    public static final int TYPE_ITEM = 1;

    public final FragmentActivity activity;
    public final ArrayList<Object> items;
    public final HistoryFragment fragment;
    public final int mode;

    public HistoryAdapter(FragmentActivity activity, ArrayList<Object> items, HistoryFragment fragment, int mode) {
        this.activity = activity;
        this.items = items;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a String counts as an entry, so a list of String, HistoryItem,
        // HistoryItem gives view types 0, 1, 1.
        return items.get(position) instanceof String ? TYPE_DATE : TYPE_ITEM;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_DATE ? R.layout.item_history_date : R.layout.item_history;
        return new Holder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        if (item instanceof String) {
            ((TextView) holder.itemView).setText((String) item);
            return;
        }
        final HistoryItem entry = (HistoryItem) item;
        holder.name.setText(entry.name);
        holder.url.setText(entry.url);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookmarkAdapter.openUrl(activity, mode, entry.url);
                // The pop goes through the history fragment's parent manager, the one that holds
                // its back-stack entry, not through the activity passed in.
                fragment.getParentFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView url;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.history_name);
            url = view.findViewById(R.id.history_url);
        }
    }
}
