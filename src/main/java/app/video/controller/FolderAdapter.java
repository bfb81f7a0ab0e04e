/*
 * Binds VideoFolder entries to row_folder rows and tracks a multi-selection by adapter position in
 * a SparseBooleanArray. toggleSelection and clearSelections change that set and refresh the rows
 * they touch, so onBindViewHolder repaints the highlight. getSelectedItems and
 * getSelectedItemCount read the selection back. removeItem drops a folder from the list and
 * animates the gap.
 */
package app.video.controller;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torreren.browser.download.R;

import app.res.dimen.playback.PlaybackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder rows: name, video count and size, a "new" mark while the folder holds an unplayed video,
 * and a highlight while selected.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
    public Context context;
    public List<VideoFolder> folders;
    /**
     * Holds only true values keyed by position; deselecting deletes the key, so size() is the
     * number of selected rows.
     */
    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    public FolderAdapter(Context context, List<VideoFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name, info, newMark;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.folder_name);
            info = view.findViewById(R.id.folder_info);
            newMark = view.findViewById(R.id.new_mark);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoFolder folder = folders.get(position);
        holder.name.setText(folder.name);
        // Sizes use binary steps: 1536 bytes gives 1.5 KB.
        holder.info.setText(folder.videoCount + " videos, " + PlaybackHelper.formatSize(folder.totalSize, false));
        holder.newMark.setVisibility(folder.hasNewVideo ? View.VISIBLE : View.GONE);
        // Resource 0 removes the background, so a recycled row loses a highlight left from another
        // position.
        holder.itemView.setBackgroundResource(selectedItems.get(position) ? R.color.video_selected : 0);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Selected positions in ascending order.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public void toggleSelection(int position) {
        if (selectedItems.get(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        // Only the touched row rebinds; clearSelections rebinds every row, since any of them may
        // have been highlighted.
        notifyItemChanged(position);
    }

    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        folders.remove(position);
        // The position must exist in folders, or List.remove throws IndexOutOfBoundsException.
        notifyItemRemoved(position);
    }
}
