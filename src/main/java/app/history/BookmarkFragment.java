/*
 * Shows the saved bookmarks in a vertical list, or a placeholder view when there are none, under a
 * toolbar whose back icon closes the screen through BookmarkBackListener. Each time the view is
 * created, it reads the mode back from the arguments and loads every bookmark from
 * BookmarkDatabase into the bookmarks list. That list and the mode then go to BookmarkAdapter. A
 * banner ad is added and loaded last.
 */
package app.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BookmarkAdapter;
import app.database.BookmarkDatabase;
import app.model.Bookmark;
import app.browser.base.core.config.AppState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.torreren.browser.download.R;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment {

    public RecyclerView recyclerView;
    public BookmarkDatabase database;
    public ArrayList<Bookmark> bookmarks = new ArrayList<>();
    public Toolbar toolbar;
    public View rootView;
    public LinearLayout emptyView;
    public int mode;

    // The framework recreates the fragment through this one, with the arguments it had.
    public BookmarkFragment() {
    }

    /**
     * The mode is stored only so it can be passed to BookmarkAdapter when the list is built. It is
     * kept in the arguments too, so a recreated fragment has it.
     */
    public BookmarkFragment(int mode) {
        this.mode = mode;
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments rather than the field, because a fragment the framework rebuilds
        // through the empty constructor has 0 in the field but the saved value in its arguments;
        // getArguments() is null unless the int constructor set them.
        mode = getArguments().getInt("mode");
        rootView = inflater.inflate(R.layout.fragment_bookmark, container, false);
        database = new BookmarkDatabase(getActivity());
        toolbar = rootView.findViewById(R.id.toolbar_bookmark);
        emptyView = rootView.findViewById(R.id.no_bookmark);

        toolbar.setTitle("Bookmark");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));
        toolbar.setNavigationOnClickListener(new BookmarkBackListener(this));
        recyclerView = rootView.findViewById(R.id.recycle_bookmark);

        // Clear first: the list field outlives the view, so a second onCreateView on the same
        // instance would otherwise append every bookmark again.
        bookmarks.clear();
        bookmarks.addAll(database.getBookmarks());

        // Exactly one of the list and the empty placeholder is visible; with zero bookmarks no
        // adapter is attached.
        if (bookmarks.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            final BookmarkAdapter adapter = new BookmarkAdapter(getActivity(), bookmarks, mode);
            // Vertical and not reversed, so rows keep the order getBookmarks
            // returned.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        // A banner AdView is built on every view creation, given the unit id from AppState, added
        // to the linerFragment container and loaded with a default request.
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

}
