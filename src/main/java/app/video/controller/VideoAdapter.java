/*
 * Binds VideoItem entries to row_video rows with the title, the preformatted duration and size
 * text, a new-mark and a selection highlight. The new-mark reads the played flag from
 * PlaybackHelper's preferences on each bind. Selection lives in a public SparseBooleanArray keyed
 * by position, which this adapter only reads.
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

import java.util.List;

/**
 * Video rows: title, duration and size, a "new" mark until the video is played, and a highlight
 * while selected (the fragment edits selectedItems itself).
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    public Context context;
    public List<VideoItem> videos;
    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    public VideoAdapter(Context context, List<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView title, info, newMark;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.video_title);
            info = view.findViewById(R.id.video_info);
            newMark = view.findViewById(R.id.new_mark);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_video, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoItem video = videos.get(position);
        holder.title.setText(video.title);
        holder.info.setText(video.duration + "  " + video.sizeText);
        // The id goes in as text, the same key setPlayed takes; the mark hides once the flag is
        // true and shows for ids never stored, since the default is false.
        holder.newMark.setVisibility(PlaybackHelper.isPlayed(context, "" + video.id) ? View.GONE : View.VISIBLE);
        // Background resource 0 clears any highlight left on a recycled row.
        holder.itemView.setBackgroundResource(selectedItems.get(position) ? R.color.video_selected : 0);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public int selectedCount() {
        return selectedItems.size();
    }

    public void removeItem(int position) {
        videos.remove(position);
        // The position must exist in videos, or List.remove throws before the removal is
        // announced.
        notifyItemRemoved(position);
    }
}
