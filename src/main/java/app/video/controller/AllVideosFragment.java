/*
 * Shows a list of videos, either from one folder when the fragment has a folder_path argument or
 * from the shared Main_Activity.videoList when it has no arguments. Touches on the RecyclerView go
 * to a gesture detector. A tap either plays the video or, while contextual action mode is open,
 * toggles its selection. A long press opens that mode. Selected adapter positions live in
 * adapter.selectedItems and drive the play, delete and details actions. Deletion removes rows from
 * the adapter and then deletes the MediaStore entries in DeleteVideosTask, which asks the activity
 * to reload. The toolbar back button and the back key both run goBack, which may clear the
 * folder's new-video mark and swaps in VideoListFragment.
 */
package app.video.controller;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GestureDetectorCompat;

import com.torreren.browser.download.R;
import com.torreren.browser.download.videoplayer.Activity_VideoPlayer;
import com.torreren.browser.download.videoplayer.Main_Activity;
import com.torreren.browser.download.videoplayer.Recycler_View;

import app.res.dimen.playback.PlaybackHelper;
import app.util.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllVideosFragment extends Fragment implements RecyclerView.OnItemTouchListener, View.OnClickListener, ActionMode.Callback {
    public View rootView;
    public Context context;
    /**
     * Adapter position of the last tapped row; onActivityResult plays it again once the
     * write-settings permission is granted.
     */
    public int lastClickedPosition;
    /**
     * Fragment arguments. Null means the all-videos list; otherwise this is a single folder's
     * list, and onCreateView, goBack and onResume each branch on it.
     */
    public Bundle bundle;
    public GestureDetectorCompat gestureDetector;
    /**
     * The only request code that onActivityResult acts on.
     */
    public int requestCode = 101;
    public AdClickCounter adClickCounter;
    /**
     * Indexed by adapter position everywhere: selection keys, the details dialog, deletion and
     * playback all call videos.get with a position.
     */
    public List<VideoItem> videos = new ArrayList<>();
    /**
     * Non-null while contextual selection mode is shown. Taps then toggle selection instead of
     * playing, and onDestroyActionMode sets it back to null.
     */
    public ActionMode actionMode;
    public Recycler_View recyclerView;
    public VideoAdapter adapter;

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Every touch is fed to the detector, but false is returned so the RecyclerView keeps
        // handling scrolls itself; taps and long presses are only recognized on the side.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    /**
     * Maps gestures to list rows through findChildViewUnder, using the touch point inside the
     * RecyclerView.
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            View v = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // Only the first long press opens the mode; while it is open, further long presses do
            // nothing. A press on empty space, where v is null, is ignored.
            if (actionMode == null && v != null) {
                // startActionMode calls onCreateActionMode on this fragment. actionMode has to be
                // assigned before toggleSelection, because that method sets the mode's title.
                actionMode = getActivity().startActionMode(AllVideosFragment.this);
                int idx = recyclerView.getChildAdapterPosition(v);
                toggleSelection(idx);
                super.onLongPress(e);
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A tap on empty space passes null, and onClick returns at once for null.
            onClick(recyclerView.findChildViewUnder(e.getX(), e.getY()));
            return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.fragment_videos_list, container, false);
        bundle = getArguments();
        if (bundle != null) {
            // Only the scanner's projection and application context are used here; its loadVideos
            // is not called for a folder view.
            VideoScanner scanner = new VideoScanner(getActivity());
            String folderPath = bundle.getString("folder_path");
            ArrayList<VideoItem> videoItems = new ArrayList<>();
            // LIKE with "folder%" also matches subfolders and sibling names, so the check below
            // keeps only files whose parent is the folder. Example: for "/a/b" it matches
            // "/a/b/c/x.mp4" and "/a/bc/y.mp4", but both are dropped.
            Cursor cursor = scanner.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, scanner.projection, "_data Like ?", new String[]{StringUtils.concat(folderPath, "%")}, "date_added DESC");
            // The null check sits in the loop condition, so a failed query gives an empty list
            // instead of an exception.
            while (cursor != null && cursor.moveToNext()) {
                // A video still being written has no size yet and is left out until a later scan.
                if (new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))).getParent().equalsIgnoreCase(folderPath)
                        && cursor.getString(cursor.getColumnIndexOrThrow("_size")) != null) {
                    VideoItem videoItem = new VideoItem();
                    videoItem.id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                    videoItem.displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    videoItem.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    // MediaStore stores date_added in seconds, so it is multiplied by 1000 to get
                    // milliseconds, e.g. 1600000000 becomes 1600000000000.
                    videoItem.dateAdded = PlaybackHelper.formatDate(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("date_added"))) * 1000);
                    videoItem.duration = PlaybackHelper.formatDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                    videoItem.resolution = cursor.getString(cursor.getColumnIndexOrThrow("resolution"));
                    videoItem.size = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size")));
                    videoItem.sizeText = PlaybackHelper.formatSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size"))), false);
                    videoItem.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    videoItem.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                    videoItems.add(videoItem);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            // The folder view gets a freshly built ArrayList. The else branch assigns the same
            // list object as Main_Activity.videoList, so any change made through videos is seen
            // there too.
            this.videos = videoItems;
        } else {
            this.videos = Main_Activity.videoList;
        }

        // The adapter is built over the videos list, and its positions are the indexes used for
        // that list throughout this class.
        adapter = new VideoAdapter(context, videos);
        recyclerView = rootView.findViewById(R.id.rv_videos);
        // Must exist before the first click, since onClick and every action item call
        // readAdClickCount.
        adClickCounter = new AdClickCounter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Registers this fragment so onInterceptTouchEvent forwards touches to gestureDetector,
        // which is created on the next line.
        recyclerView.addOnItemTouchListener(this);
        gestureDetector = new GestureDetectorCompat(context, new TapGestureListener());
        // Each time this fragment's view is created, the shared toolbar's navigation button is
        // pointed at this instance's goBack.
        Main_Activity.toolbar.setNavigationOnClickListener(v -> goBack());
        return rootView;
    }

    @Override
    public void onClick(View v) {
        adClickCounter.readAdClickCount();
        // Only taps on a video_item row count; a null view comes from a tap on empty space.
        if (v == null || v.getId() != R.id.video_item) {
            return;
        }
        lastClickedPosition = recyclerView.getChildAdapterPosition(v);
        if (actionMode != null) {
            toggleSelection(lastClickedPosition);
            // invalidate reruns onPrepareActionMode, so menu item 0 is shown or hidden to match
            // the new selection count.
            actionMode.invalidate();

            // Deselecting the last item closes the mode, which runs onDestroyActionMode and clears
            // the selection.
            if (adapter.selectedCount() == 0) {
                actionMode.finish();
            }
        } else {
            playVideo(lastClickedPosition);
        }
    }

    /**
     * Clears the folder's hasNewVideo mark only when every listed video is played. An empty list
     * counts as all played.
     */
    public void goBack() {
        boolean playedAll = true;
        for (int i = 0; i < videos.size(); ++i) {
            // Played state is keyed by the video id as a string, the same key playVideo passes to
            // setPlayed.
            if (!PlaybackHelper.isPlayed(getActivity(), "" + videos.get(i).id)) {
                playedAll = false;
                break;
            }
        }
        // The all-videos list has no arguments and no folder to clear.
        if (playedAll && bundle != null) {
            // Bundle.getInt returns 0 when folder_position is missing, so a missing key refers to
            // the first folder.
            int pos = getArguments().getInt("folder_position");
            // The bounds check guards against a stored position that no longer fits videoFolders.
            if (pos >= 0 && pos < Main_Activity.videoFolders.size()) {
                VideoFolder item = Main_Activity.videoFolders.get(pos);
                item.hasNewVideo = false;
                Main_Activity.videoFolders.set(pos, item);
            }
        }

        ResourceCleaner.getInstance(getActivity());
        // Replaces this fragment in flyt_show_frag with the folder list under the tag home,
        // without adding it to the back stack.
        getActivity().getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, new VideoListFragment(), "home").commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (bundle != null) {
            Main_Activity activity = (Main_Activity) getActivity();
            String name = bundle.get("folder_name").toString();
            try {
                // Capitalizes the first letter, e.g. movies becomes Movies; an empty name is left
                // as it is.
                if (name.length() > 0) {
                    name = name.substring(0, 1).toUpperCase() + name.substring(1);
                }
            } catch (Exception ignored) {
            }
            activity.setTitleText(name);
        } else {
            ((Main_Activity) getActivity()).setTitleText(getResources().getString(R.string.all_videos));
        }
        // The root view must be focusable and hold focus, or the key listener below never receives
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Acting only on ACTION_UP runs goBack once per press rather than on both key down and
            // key up.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                goBack();
                return true;
            }
            return false;
        });
        // Rebinds every row when the fragment returns, e.g. after the player activity closes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // Closing the mode on pause also clears the selection through onDestroyActionMode.
        if (actionMode != null) {
            actionMode.finish();
        }
        super.onPause();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_cab_videos, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Menu item 0 is shown for exactly one selection and hidden for several; with none
        // selected, its visibility is left as it was.
        if (adapter.selectedCount() == 1) {
            menu.getItem(0).setVisible(true);
        } else if (adapter.selectedCount() > 1) {
            menu.getItem(0).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Copies the selected positions out of the sparse array in key order, which is ascending.
        // The loops below that run from the end therefore visit higher positions first.
        final ArrayList<Integer> selected = new ArrayList<>(adapter.selectedItems.size());
        for (int i = 0; i < adapter.selectedItems.size(); i++) {
            selected.add(adapter.selectedItems.keyAt(i));
        }
        View deleteView;
        Dialog dialog;
        View detailsView;
        TextView titleText;
        TextView nameText;
        TextView pathText;
        TextView dateText;
        TextView mimeText;
        TextView resolutionText;
        TextView durationText;
        TextView sizeText;

        TextView selectedCountText;
        Button okButton;
        switch (item.getItemId()) {
            case R.id.menu_play:
                adClickCounter.readAdClickCount();
                // selected.get(0) is the lowest selected position.
                playVideo(selected.get(0));
                return true;
            case R.id.menu_delete:
                adClickCounter.readAdClickCount();
                deleteView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_box_delete, null);
                TextView messageDelete = deleteView.findViewById(R.id.message);
                TextView titleDelete = deleteView.findViewById(R.id.title_text);
                titleDelete.setText(getResources().getString(R.string.delete_video));
                messageDelete.setText(getResources().getString(R.string.this_will_delete_video));
                Button ok = deleteView.findViewById(R.id.btn_ok);
                Button cancel = deleteView.findViewById(R.id.btn_cancel);
                dialog = new Dialog(getActivity());
                dialog.setContentView(deleteView);
                dialog.show();

                // Nothing is deleted until OK is pressed. The lambda captures the positions as
                // they were when the menu item was chosen.
                ok.setOnClickListener(v -> deleteSelected(selected, dialog, mode, v));

                cancel.setOnClickListener(v -> dialog.dismiss());
                return true;
            case R.id.menu_details:
                adClickCounter.readAdClickCount();

                // A single selection gets the full details layout; several selections get only a
                // count and a total size.
                if (adapter.selectedCount() == 1) {
                    detailsView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_box_details_video, null);
                    titleText = detailsView.findViewById(R.id.video_title);
                    nameText = detailsView.findViewById(R.id.video_name);
                    pathText = detailsView.findViewById(R.id.video_path);
                    dateText = detailsView.findViewById(R.id.video_date_added);
                    mimeText = detailsView.findViewById(R.id.video_mime);
                    resolutionText = detailsView.findViewById(R.id.video_resolution);
                    durationText = detailsView.findViewById(R.id.video_duration);
                    sizeText = detailsView.findViewById(R.id.video_size);
                    okButton = detailsView.findViewById(R.id.btn_ok);


                    // With exactly one selection this loop runs once and fills every field from
                    // that video.
                    for (int i = selected.size() - 1; i >= 0; i--) {
                        final int idx = selected.get(i);
                        titleText.setText(videos.get(idx).title);
                        nameText.setText(videos.get(idx).displayName);
                        pathText.setText(videos.get(idx).path);
                        dateText.setText(videos.get(idx).dateAdded);
                        mimeText.setText(videos.get(idx).mimeType);
                        resolutionText.setText(videos.get(idx).resolution);
                        durationText.setText(videos.get(idx).duration);
                        sizeText.setText(videos.get(idx).sizeText);

                    }
                } else {
                    detailsView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_box_details_multiple_video, null);
                    sizeText = detailsView.findViewById(R.id.video_size);
                    selectedCountText = detailsView.findViewById(R.id.total_selected);
                    okButton = detailsView.findViewById(R.id.btn_ok);

                    // The sizes are summed as a long, e.g. two 3 GB videos give about 6.4 billion
                    // bytes, which is past the int range.
                    long totalSize = 0L;
                    selectedCountText.setText(adapter.selectedCount() + "");
                    for (int i = selected.size() - 1; i >= 0; i--) {
                        final int idx = selected.get(i);
                        totalSize += videos.get(idx).size;
                    }
                    sizeText.setText(PlaybackHelper.formatSize(totalSize, false));
                }
                dialog = new Dialog(getActivity());
                dialog.setContentView(detailsView);
                dialog.show();

                okButton.setOnClickListener(v -> dialog.dismiss());
                break;
        }
        return false;
    }

    /**
     * At each step the id is read from videos before removeItem runs, and higher positions go
     * first. Any shift caused by removing a row therefore cannot change the positions still
     * waiting to be removed.
     */
    public void deleteSelected(List<Integer> selected, Dialog dialog, ActionMode mode, View v) {
        List<Long> ids = new ArrayList<>();
        for (int i = selected.size() - 1; i >= 0; i--) {
            final int idx = selected.get(i);
            ids.add(videos.get(idx).id);
            adapter.removeItem(idx);
        }
        // MediaStore rows are deleted off the main thread; the list rows were already removed
        // through removeItem above.
        new DeleteVideosTask().execute(ids);
        dialog.dismiss();
        // Finishing the mode runs onDestroyActionMode, which clears selectedItems.
        mode.finish();
    }


    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Back to null, so the next long press can open a new mode and taps play videos again.
        actionMode = null;
        adapter.selectedItems.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Toggle the selection state of an item.
     */
    public final void toggleSelection(final int position) {
        // get with a default of false treats a missing key as unselected. Deleting the key rather
        // than storing false keeps only selected positions among the keys that onActionItemClicked
        // reads.
        if (adapter.selectedItems.get(position, false)) {
            adapter.selectedItems.delete(position);
        } else {
            adapter.selectedItems.put(position, true);
        }
        // Rebinds only that one row so its selected state is redrawn.
        adapter.notifyItemRangeChanged(position, 1);
        // actionMode is non-null here: onClick calls this only when the mode is open, and
        // onLongPress calls it right after starting the mode.
        actionMode.setTitle(getString(R.string.selected_count, adapter.selectedCount()));
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            // Plays only when the write-settings permission is now granted; otherwise nothing
            // happens.
            if (Settings.System.canWrite(getActivity()))
                playVideo(lastClickedPosition);
        }
    }

    /**
     * Deletes the given MediaStore video ids in the background and then asks the activity to
     * reload its video list.
     */
    public class DeleteVideosTask extends AsyncTask<List<Long>, Void, Void> {
        // Taken when the task is made, so the task still has it if the user leaves the list
        // meanwhile.
        public Main_Activity activity = (Main_Activity) getActivity();

        DeleteVideosTask() {
        }

        @SafeVarargs
        @Override
        public final Void doInBackground(List<Long>... params) {
            VideoScanner scanner = new VideoScanner(activity);
            // params[0] is the id list passed to execute. Each id is appended to the external
            // video URI, e.g. id 42 adds /42 to the end.
            for (long id : params[0]) {
                scanner.context.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), null, null);
            }
            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            // Runs on the main thread after all deletions and reloads the activity's videos with
            // the flag true.
            activity.loadVideos(true);
        }

        @Override
        public void onPreExecute() {
        }
    }

    public final void playVideo(int position) {
        // Returns when the fragment is detached, since getActivity and startActivity need an
        // attached host.
        if (!isAdded()) {
            return;
        }
        // Negative positions are ignored, such as -1 from getChildAdapterPosition when the view is
        // no longer bound to a row.
        if (position >= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getActivity())) {
                    if (rootView != null) {
                        rootView.playSoundEffect(SoundEffectConstants.CLICK);
                    }
                    Intent intent = new Intent(getActivity(), Activity_VideoPlayer.class);
                    // Plays only when the path is known. The player gets the whole list and the
                    // start index in a bundle under video_info.
                    if (videos.get(position).path != null) {
                        Bundle args = new Bundle();
                        args.putInt("video_index", position);
                        // The cast needs a Serializable list object; the folder branch always
                        // builds an ArrayList.
                        args.putSerializable("video_list", (Serializable) videos);
                        intent.putExtra("video_info", args);
                        startActivity(intent);
                        // The played mark is set only on API 23 and later.
                        PlaybackHelper.setPlayed(getActivity(), true, "" + videos.get(position).id);
                    }
                } else {
                    // Without the permission, opens this app's system write-settings screen
                    // instead of playing.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    Toast.makeText(context, "Please allow this permission after access video player", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Below API 23 no permission is checked, and the video plays directly without
                // being marked as played.
                Intent intent = new Intent(getActivity(), Activity_VideoPlayer.class);
                if (videos.get(position).path != null) {
                    Bundle args = new Bundle();
                    args.putInt("video_index", position);
                    args.putSerializable("video_list", (Serializable) videos);
                    intent.putExtra("video_info", args);
                    startActivity(intent);
                }
            }
        }
    }

}
