/*
 * Shows the shared list of video folders in a RecyclerView and turns taps and long presses into
 * opening a folder or selecting folders in a contextual action mode. Every touch on the list
 * passes through onInterceptTouchEvent to a gesture detector, whose listener either calls onClick
 * or starts the action mode and toggles a selection. The action mode menu offers a details dialog,
 * or deletion of the selected folders: their rows are removed at once, and their paths go to a
 * background task that deletes the media store entries and the directories, then asks the activity
 * to reload. Opening a folder replaces this fragment with AllVideosFragment and saves the list's
 * scroll state in a static field on Main_Activity, which onViewStateRestored reads back. Pull to
 * refresh also asks the activity to reload.
 */
package app.video.controller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torreren.browser.download.R;
import com.torreren.browser.download.videoplayer.Main_Activity;
import com.torreren.browser.download.videoplayer.Recycler_View;

import app.res.dimen.playback.PlaybackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the list's touch listener, the action mode callback, the click handler and
 * the refresh listener, so all user input for the list arrives in the methods below.
 */
public class VideoListFragment extends Fragment implements RecyclerView.OnItemTouchListener, View.OnClickListener, ActionMode.Callback, SwipeRefreshLayout.OnRefreshListener{

    public View rootView;
    public Context context;
    public Recycler_View recyclerView;
    /**
     * Replaced in onCreateView by the list held in Main_Activity.videoFolders, and adapter
     * positions index into it.
     */
    public List<VideoFolder> folders = new ArrayList<>();
    /**
     * Non-null only while the selection mode is shown: set in onLongPress and cleared in
     * onDestroyActionMode. Several methods test it to tell a selecting tap from an opening tap.
     */
    public ActionMode actionMode;
    public FolderAdapter adapter;
    public GestureDetectorCompat gestureDetector;
    public AdClickCounter adClickCounter;
    public SwipeRefreshLayout refreshLayout;



    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.fragment_folders, container, false);

        // folders is the same list object as Main_Activity.videoFolders, not a copy, so changes made
        // through either are seen by both.
        folders = Main_Activity.videoFolders;

        ((Main_Activity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        adapter = new FolderAdapter(context, folders);
        recyclerView = rootView.findViewById(R.id.rv_folders);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Makes onInterceptTouchEvent see every touch on the list, which is where the gesture
        // detector gets its input.
        recyclerView.addOnItemTouchListener(this);

        adClickCounter = new AdClickCounter(getActivity());

        // Must exist before any touch arrives, since onInterceptTouchEvent uses it without a null
        // check.
        gestureDetector = new GestureDetectorCompat(context, new FolderGestureListener());

        refreshLayout=rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Posted so it runs after the view is attached, which leaves the spinner off when the list
        // first shows.
        refreshLayout.post(new Runnable() {
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });

        return rootView;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // listState is static on Main_Activity and is set in onClick just before a folder opens,
        // so returning from a folder restores the scroll position saved then.
        if (Main_Activity.listState != null) {

            if(recyclerView != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(Main_Activity.listState);

            }
        }
    }



    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
        // Returning false after feeding the detector lets the RecyclerView still scroll and its
        // rows still get the event. Taps and long presses are acted on by FolderGestureListener.
        gestureDetector.onTouchEvent(event);
        return false;
    }


    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }


    /**
     * --------------------------------------------------------------------------------------------
     * Async Task for deleting folders. It runs in the background. Therefore the UI thread is not
     * blocked/interrupted during deletion of files
     * --------------------------------------------------------------------------------------------
     */





    public class DeleteFoldersTask extends AsyncTask<List<String>,Void,Void> {
        // Taken when the task is made, so the task still has it if the user leaves the list
        // meanwhile.
        public Main_Activity activity = (Main_Activity) getActivity();

        @Override public void onPreExecute() {
            refreshLayout.setRefreshing(false);
        }

        /**
         * Runs on a background thread, and views are only touched in onPreExecute and
         * onPostExecute.
         */
        @SafeVarargs
        @Override
        public final Void doInBackground(List<String>... params) {

            // Only the scanner's context is used here, for its content resolver.
            VideoScanner scanner = new VideoScanner(activity);

            // Only the first list passed to execute is read, and deleteFolders passes exactly one.
            for (String folderPath : params[0]) {

                File folderFile = new  File(folderPath);

                if (folderFile.exists() &&  folderFile.isDirectory()) {

                    // Delete the folder's videos through the media store
                    String selection = MediaStore.Video.Media.DATA + " Like ?";
                    // The LIKE pattern is a prefix match, so videos in subfolders are returned
                    // too, and the parent check below keeps only files directly in this folder.
                    // Example: for /sdcard/Movies, both /sdcard/Movies/a.mp4 and
                    // /sdcard/Movies/Old/b.mp4 match, but only a.mp4 has that parent.
                    String[] selectionArgs = new String[]{folderPath + "%"};

                    String[] projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.VideoColumns.DATA};
                    Cursor cursor = scanner.context.getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            projection, selection, selectionArgs, MediaStore.Video.Media.DATE_ADDED + " DESC");


                    // A null cursor skips both the loop and the close below, and the folder itself
                    // is still deleted afterwards.
                    while (cursor != null && cursor.moveToNext()) {
                        int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                        File trackFile = new File(cursor.getString(pathColumn));
                        if(trackFile.getParent().equalsIgnoreCase(folderPath)) {
                            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                            long id = Long.parseLong(cursor.getString(idColumn));
                            // Each matching row is deleted through its own content URI, built from
                            // its id.
                            Uri trackUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                            scanner.context.getContentResolver().delete(trackUri, null, null);
                        }

                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                }

                // then delete the folder
                folderFile.delete();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void v) {

            // Runs on the UI thread once every folder has been handled. It reloads with true,
            // whereas onRefresh passes false, and then stops the spinner.
            activity.loadVideos(true);
            refreshLayout.setRefreshing(false);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onActionItemClicked(ActionMode mode, final MenuItem item) {

        // Read once, before any dialog is shown, so the delete dialog's OK button acts on the
        // positions that were selected when the menu item was tapped.
        final List<Integer> selectedItemPositions = adapter.getSelectedItems();
        switch (item.getItemId()) {

            case R.id.menu_delete:

                adClickCounter.readAdClickCount();

                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_box_delete, null);

                Button btnOk = view.findViewById(R.id.btn_ok);
                Button btnCancel = view.findViewById(R.id.btn_cancel);
                TextView message = view.findViewById(R.id.message);
                TextView messageTitle = view.findViewById(R.id.title_text);
                messageTitle.setText(getResources().getString(R.string.delete_folder));
                message.setText(getResources().getString(R.string.this_will_delete_folder));

                final Dialog deleteDialog = new Dialog(getActivity());
                deleteDialog.setContentView(view);
                // The dialog stays open until OK or Cancel is pressed. OK runs deleteFolders,
                // which also dismisses the dialog and ends the action mode.
                deleteDialog.show();

                btnOk.setOnClickListener(new android.view.View.OnClickListener() {

                    public void onClick(View v) {
                        deleteFolders(selectedItemPositions, deleteDialog, mode, v);
                    }
                });

                btnCancel.setOnClickListener( new android.view.View.OnClickListener() {

                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });

                // Returns true to mark the click as handled, and the action mode stays open behind
                // the dialog until a choice is made.
                return true;


            case R.id.menu_details:

                adClickCounter.readAdClickCount();

                // A single selected folder gets its name, path, count and size, while more than
                // one gets the selected count and the summed size.
                if(adapter.getSelectedItemCount() == 1) {

                    View detailsView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_box_details_folder, null);

                    TextView nameText = detailsView.findViewById(R.id.folder_name);
                    TextView pathText = detailsView.findViewById(R.id.folder_path);
                    TextView videoCountText = detailsView.findViewById(R.id.total_videos);
                    TextView sizeText = detailsView.findViewById(R.id.HDvpSize);
                    Button okButton = detailsView.findViewById(R.id.btn_ok);

                    // With exactly one position selected, this loop runs once and fills the fields
                    // from that folder.
                    for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {

                        nameText.setText(folders.get(selectedItemPositions.get(i)).name);
                        pathText.setText(folders.get(selectedItemPositions.get(i)).path);
                        videoCountText.setText(String.format(Locale.US, "%d",folders.get(selectedItemPositions.get(i)).videoCount));
                        sizeText.setText(PlaybackHelper.formatSize(folders.get(selectedItemPositions.get(i)).totalSize,false));
                    }

                    final Dialog detailDialog = new Dialog(getActivity());
                    detailDialog.setContentView(detailsView);
                    detailDialog.show();

                    okButton.setOnClickListener(new android.view.View.OnClickListener() {

                        public void onClick(View v) {
                            detailDialog.dismiss();
                        }
                    });
                }

                else {

                    View detailsView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_box_details_multiple_folder, null);

                    TextView sizeText = detailsView.findViewById(R.id.video_size);
                    TextView selectedCountText = detailsView.findViewById(R.id.total_selected);
                    Button okButton = detailsView.findViewById(R.id.btn_ok);
                    long totalSize = 0;

                    selectedCountText.setText("" + adapter.getSelectedItemCount());

                    // Adds up the sizes of all selected folders. Example: totals of 100 and 250
                    // give 350, which is then passed to formatSize.
                    for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                        totalSize = totalSize + folders.get(selectedItemPositions.get(i)).totalSize;
                    }

                    sizeText.setText(PlaybackHelper.formatSize(totalSize,false));

                    final Dialog detailDialog = new Dialog(getActivity());
                    detailDialog.setContentView(detailsView);
                    detailDialog.show();

                    okButton.setOnClickListener(new android.view.View.OnClickListener() {

                        public void onClick(View v) {
                            detailDialog.dismiss();
                        }
                    });

                }

                break;


            default:
                break;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {

        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_cab_folders, menu);
        // Returning true lets the action mode start with the folder menu.
        return true;
    }


    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }


    @Override
    public void onDestroyActionMode(ActionMode mode) {

        // Clearing actionMode lets the next long press start a new selection mode, and clearing
        // the adapter's selections drops every highlighted row.
        actionMode = null;
        adapter.clearSelections();
    }


    @SuppressLint("StringFormatMatches")
    public final void toggleSelection(int position) {
        adapter.toggleSelection(position);
        // Assumes actionMode is set. Both callers reach this only after starting the mode or after
        // checking that it is non-null.
        actionMode.setTitle(getString(R.string.selected_count, adapter.getSelectedItemCount()));
    }


    @Override public void onPause() {
        if (actionMode != null) {
            // Ending the mode here runs onDestroyActionMode, so no selection survives leaving the
            // screen.
            actionMode.finish();
        }

        super.onPause();
    }


    public class FolderGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent event) {
            // Null when the press lands outside every row, and then nothing starts.
            View view = recyclerView.findChildViewUnder(event.getX(), event.getY());

            if (actionMode == null && view != null) {
                // actionMode is assigned before toggleSelection runs, because that method writes
                // the selected count into the mode's title.
                actionMode = getActivity().startActionMode(VideoListFragment.this);
                toggleSelection(recyclerView.getChildAdapterPosition(view));
                super.onLongPress(event);
            }
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // The child found may be null for a tap between rows. In that case onClick skips the
            // sound and the row handling.
            onClick(recyclerView.findChildViewUnder(event.getX(), event.getY()));
            return super.onSingleTapConfirmed(event);
        }
    }


    public void onClick(View v) {

        if(v != null)
            v.playSoundEffect(SoundEffectConstants.CLICK);

        adClickCounter.readAdClickCount();

        // Only taps on a folder row go further; other views stop after the click counter is read.
        if(v != null && v.getId() == R.id.folder_item) {

            int position = recyclerView.getChildAdapterPosition(v);

            if (actionMode != null) {
                toggleSelection(position);

                // Deselecting the last folder ends the mode, which clears the selections through
                // onDestroyActionMode.
                if(adapter.getSelectedItemCount() == 0)
                    actionMode.finish();
                return;
            }

            // Open the selected folder's videos in a new fragment
            Bundle bundle = new Bundle();
            // The folder's path, name and position reach AllVideosFragment as arguments under
            // these keys.
            bundle.putString("folder_path", folders.get(position).path);
            bundle.putString("folder_name", folders.get(position).name);
            bundle.putInt("folder_position", position);

            Fragment folderVideoFragment = new AllVideosFragment();
            folderVideoFragment.setArguments(bundle);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, 0);
            transaction.replace(R.id.flyt_show_frag, folderVideoFragment, "open_folder");

            // A back stack entry is added only when the stack is empty, so opening folders from
            // here never adds more than one entry.
            if (getFragmentManager().getBackStackEntryCount() <= 0)
                transaction.addToBackStack(null);

            transaction.commit();
            // Saved while this list's views still exist, since the commit runs later;
            // onViewStateRestored reads it when the list is shown again.
            Main_Activity.listState=recyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        ((Main_Activity)getActivity()).setTitleText(getResources().getString(R.string.app_name));
    }

    /**
     * Collects the paths and removes the rows on the UI thread first, so the list updates at once,
     * then leaves the file and media store work to DeleteFoldersTask.
     */
    public void deleteFolders(List<Integer> selectedItemPositions, Dialog deleteDialog, ActionMode mode, View v) {


        List<String> folderList = new ArrayList<>();

        // Walks the positions from last to first. If they are ascending, removing a later row does
        // not shift the earlier positions that are still to be read.
        for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
            int pos = selectedItemPositions.get(i);
            // The path is read before removeItem is called for the same position.
            folderList.add(folders.get(pos).path);

            adapter.removeItem(pos);

        }
        new DeleteFoldersTask().execute(folderList);
        deleteDialog.dismiss();
        // Finishing the mode runs onDestroyActionMode, which clears the adapter's selections.
        mode.finish();
    }




    /**
     * Sorts by name with String.compareTo, so ordering is case-sensitive. A null name throws
     * NullPointerException, and a non-VideoFolder argument throws ClassCastException.
     */
    public class FolderNameComparator implements Comparator {
        public int compare(Object obj1, Object obj2) {

            VideoFolder first = (VideoFolder) obj1;
            VideoFolder second = (VideoFolder) obj2;
            return first.name.compareTo(second.name);
        }
    }

    /**
     * Scans again; the new folder list replaces this one, and with it the spinner.
     */
    @Override
    public void onRefresh() {
        ((Main_Activity) getActivity()).loadVideos(false);
    }
}
