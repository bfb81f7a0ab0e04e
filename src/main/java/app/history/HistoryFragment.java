/*
 * Shows browsing history grouped under date headers, with a back icon and a clear button that is
 * hidden when there is nothing to clear. onCreateView wires the toolbar to HistoryBackListener and
 * ClearHistoryListener, then calls refreshList. refreshList reloads the history list from
 * BookmarkDatabase and builds a mixed list of date strings and HistoryItem rows for
 * HistoryAdapter. ClearHistoryListener uses the same list and database field and calls refreshList
 * again, so the views must already be set by onCreateView.
 */
package app.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HistoryAdapter;
import app.database.BookmarkDatabase;
import app.model.HistoryItem;
import app.browser.base.core.config.AppState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.torreren.browser.download.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryFragment extends Fragment {

    public RecyclerView recyclerView;
    public BookmarkDatabase database;
    public ArrayList<HistoryItem> history = new ArrayList<>();
    public View rootView;
    public int mode;
    public Toolbar toolbar;
    public LinearLayout emptyView;
    public ImageView clearButton;

    // The framework recreates the fragment through this one, with the arguments it had.
    public HistoryFragment() {
    }

    /**
     * The mode is stored only so it can be passed to HistoryAdapter. It is kept in the
     * arguments too, so a recreated fragment has it.
     */
    public HistoryFragment(int mode) {
        this.mode = mode;
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored from the arguments so a rebuilt fragment keeps its mode; getArguments() is null
        // unless the int constructor was used.
        mode = getArguments().getInt("mode");
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        database = new BookmarkDatabase(getActivity());
        toolbar = rootView.findViewById(R.id.toolbar_history);
        toolbar.setTitle("History");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));
        toolbar.setNavigationOnClickListener(new HistoryBackListener(this));
        recyclerView = rootView.findViewById(R.id.recycler_history);
        emptyView = rootView.findViewById(R.id.no_history);
        // Looked up inside the toolbar, not the root view; refreshList shows or hides it, so it
        // must be found before refreshList runs.
        clearButton = toolbar.findViewById(R.id.clear_history);
        clearButton.setOnClickListener(new ClearHistoryListener(this));

        refreshList();

        final LinearLayout adContainer = rootView.findViewById(R.id.linerFragment);
        final Context context = getContext();
        final BaseAdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppState.getAdUnitId(getContext()));
        adContainer.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        adView.loadAd(request);

        return rootView;
    }

    /**
     * Rebuilds the whole list and installs a new adapter on each call instead of updating in
     * place; clearing history first keeps repeated calls from duplicating rows.
     */
    public void refreshList() {
        history.clear();
        history.addAll(database.getHistory());

        if (history.size() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // Reversed so the last entry getHistory returned comes first; both the date order and
            // the row order below follow this reversed order.
            Collections.reverse(history);
            List<String> dates = new ArrayList<>();
            for (int i = 0; i < history.size(); i++) {
                // Collects each distinct date once, in order of first appearance.
                if (!dates.contains(history.get(i).date)) {
                    dates.add(history.get(i).date);
                }
            }

            // Each date header is followed by the entries recorded on that date
            ArrayList<Object> itemList = new ArrayList<>();
            for (int i = 0; i < dates.size(); i++) {
                itemList.add(dates.get(i));
                // For example, reversed history A(d1), B(d2), C(d1) gives dates [d1, d2] and
                // itemList [d1, A, C, d2, B]; every date rescans all entries.
                for (int j = 0; j < history.size(); j++) {
                    if (dates.get(i).equals(history.get(j).date)) {
                        itemList.add(history.get(j));
                    }
                }
            }

            final HistoryAdapter adapter = new HistoryAdapter(getActivity(), itemList, this, mode);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            clearButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
