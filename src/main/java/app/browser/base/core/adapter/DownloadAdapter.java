/*
 * Binds each DownloadItem of the given list, in list order, to an item_download row with the file
 * name and its date as day-month-year.
 */
package app.browser.base.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.base.core.model.DownloadItem;

import com.torreren.browser.download.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Rows of the downloads screen: the file name and its date.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {

    public final Context context;
    public final ArrayList<DownloadItem> items;

    public DownloadAdapter(Context context, ArrayList<DownloadItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DownloadItem item = items.get(position);
        holder.name.setText(item.name);
        // item.date must hold a whole number of milliseconds as text; Long.parseLong throws
        // NumberFormatException for anything else, null included. The pattern is formatted in the
        // device's default locale and time zone.
        holder.date.setText(new SimpleDateFormat("dd-MM-yyyy").format(new Date(Long.parseLong(item.date))));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView date;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.download_name);
            date = view.findViewById(R.id.download_date);
        }
    }
}
