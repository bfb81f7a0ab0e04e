/*
 * Robolectric tests for the video library, using FakeMediaStore rows and empty files under
 * filesDir. They check the folder list, folder and all-video lists, selection actions, deletion,
 * player launch, menu links and the settings reset. setUp runs AsyncTask work inline, and idle()
 * advances the main looper a second at a time, so scans, posted work and long-press timeouts
 * finish before each assertion. Helpers find the fragment in flyt_show_frag, its RecyclerView and
 * its rows, and simulate a tap or a long press by sending down and up touch events. Main_Activity
 * exposes videoList, videoFolders and toolbar as static members, which the tests read directly.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torreren.browser.download.R;
import com.torreren.browser.download.videoplayer.Activity_Setting;
import com.torreren.browser.download.videoplayer.Activity_VideoPlayer;
import com.torreren.browser.download.videoplayer.Main_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.res.dimen.playback.PlaybackHelper;
import app.video.controller.AllVideosFragment;
import app.video.controller.VideoItem;
import app.video.controller.VideoListFragment;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    Application app;
    /**
     * Installed only on the first video() call, so a test that adds no videos never installs it.
     */
    FakeMediaStore store;
    /**
     * The controller is kept so a test can pause and resume the activity it started.
     */
    ActivityController<Main_Activity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs AsyncTask work on the calling thread, so a scan or delete completes inside the
        // click or refresh that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Creates an empty file at filesDir/folder/name and registers it with the given size and a
     * 65000 ms duration. Sizes shown in lists come from the store row, not from the file's length.
     */
    long video(String folder, String name, long size) throws Exception {
        if (store == null) {
            store = FakeMediaStore.install();
        }
        File file = new File(new File(app.getFilesDir(), folder), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return store.add(file.getPath(), size, 65000);
    }

    /**
     * The library holds Movies with two videos of 1024 and 2048 bytes, and Camera with one video
     * of 100 bytes.
     */
    void library() throws Exception {
        video("Movies", "a.mp4", 1024);
        video("Movies", "b.mp4", 2048);
        video("Camera", "c.mp4", 100);
    }

    static void idle() {
        // idleFor moves the clock forward one second and runs everything due by then, including
        // delayed callbacks such as the long-press check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    Main_Activity start(boolean granted) {
        if (granted) {
            // The permission is granted before the activity is built, so the first scan runs
            // during setup.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        controller = Robolectric.buildActivity(Main_Activity.class).setup();
        idle();
        return controller.get();
    }

    void writeSettings(int mode) {
        // Sets the WRITE_SETTINGS app-op mode for this uid and package. The player path checks
        // this mode before opening a video.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    static Fragment shown(Activity activity) {
        // The video screens use framework fragments, so the framework fragment manager is
        // searched, not the support one.
        return activity.getFragmentManager().findFragmentById(R.id.flyt_show_frag);
    }

    static RecyclerView list(Activity activity) {
        // The folder list and the video list use different RecyclerView ids, so the id is chosen
        // by the type of the fragment on screen.
        return shown(activity).getView().findViewById(shown(activity) instanceof VideoListFragment ? R.id.rv_folders : R.id.rv_videos);
    }

    static View row(Activity activity, int position) {
        // findViewByPosition returns null for a position that has no laid-out row.
        return list(activity).getLayoutManager().findViewByPosition(position);
    }

    // A finger on a row: a tap, or a press held past the long-press time.
    static void touch(Activity activity, int position, boolean hold) {
        View row = row(activity, position);
        // The event coordinates are the centre of the row in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list(activity).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            // Idling a full second between down and up passes the long-press timeout, so the row
            // gets a long press instead of a tap.
            idle();
        }
        // The up event keeps the same down time, so the pair reads as one gesture.
        list(activity).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void menu(Activity activity, int id) {
        // Menu actions are performed through the static toolbar's menu, then idled so any fragment
        // change and reload finishes.
        Main_Activity.toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static void cab(Fragment fragment, int id) {
        // Each fragment type holds its own actionMode, which is null while nothing is selected.
        android.view.ActionMode mode = fragment instanceof VideoListFragment ? ((VideoListFragment) fragment).actionMode : ((AllVideosFragment) fragment).actionMode;
        mode.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void homeScansTheMediaStoreAndListsFoldersByName() throws Exception {
        library();
        video("Movies", "still-being-written.mp4", 0);
        // Index 6 is _size in the store's column order. Setting it to null on the fourth row keeps
        // that video out of videoList, so four rows yield 3 videos.
        store.rows.get(3)[6] = null;
        Main_Activity activity = start(true);
        // The activity runs fullscreen and locked to portrait.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertEquals(3, Main_Activity.videoList.size());
        // Folders are sorted by name, so Camera is row 0 and Movies is row 1.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("Camera", text(row(activity, 0), R.id.folder_name));
        // 1024 + 2048 = 3072 bytes, and 3072 / 1024 is shown as 3.0 KB.
        assertEquals("2 videos, 3.0 KB", text(row(activity, 1), R.id.folder_info));
        // Movies shows the new mark because none of its videos has been played yet.
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.new_mark).getVisibility());
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionShowsSnackbarWhoseOkAsksAgainThenScans() throws Exception {
        library();
        Main_Activity activity = start(false);
        // Without the permission, setup asks with request code 12 and shows no fragment.
        assertEquals(12, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(shown(activity));
        String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // A denial shows a snackbar. Its action requests the permission again, producing a new
        // request object with the same code.
        activity.onRequestPermissionsResult(12, permission, new int[]{PackageManager.PERMISSION_DENIED});
        View bar = activity.permissionSnackbar.getView();
        assertEquals("Storage access permission is required to scan and play media files on device.", text(bar, R.id.snackbar_text));
        Object first = shadowOf(activity).getLastRequestedPermission();
        bar.findViewById(R.id.snackbar_action).performClick();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertEquals(12, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(permission);
        // Once granted, the same result callback starts the scan that fills the folder list.
        activity.onRequestPermissionsResult(12, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(2, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void emptyMediaStoreGivesEmptyListsAndBackFromAllVideosWorks() {
        Main_Activity activity = start(true);
        assertEquals(0, list(activity).getAdapter().getItemCount());
        menu(activity, R.id.nav_all_videos);
        assertTrue(shown(activity) instanceof AllVideosFragment);
        assertEquals(activity.getString(R.string.all_videos), activity.getSupportActionBar().getTitle());
        assertEquals(0, list(activity).getAdapter().getItemCount());
        // A full back key press, down then up, returns from all videos to the folder list instead
        // of finishing the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(shown(activity) instanceof VideoListFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pullToRefreshScansAgainAndStopsTheSpinner() throws Exception {
        video("Movies", "a.mp4", 1024);
        Main_Activity activity = start(true);
        // This video is added after the first scan, so only the refresh can show the Camera
        // folder.
        video("Camera", "c.mp4", 100);
        SwipeRefreshLayout swipe = shown(activity).getView().findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        ((VideoListFragment) shown(activity)).onRefresh();
        idle();
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertFalse(((SwipeRefreshLayout) shown(activity).getView().findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void tapOpensFolderAndBackClearsItsNewMarkOncePlayed() throws Exception {
        library();
        Main_Activity activity = start(true);
        video("Movies", "still-being-written.mp4", 0);
        // A null-size row added after start does not appear once the folder opens, which still
        // lists 2 videos.
        store.rows.get(3)[6] = null;
        touch(activity, 1, false);
        assertTrue(shown(activity) instanceof AllVideosFragment);
        assertEquals("Movies", activity.getSupportActionBar().getTitle());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // Videos are newest first, so b (id 2) comes before a, and the title has no extension.
        assertEquals("b", text(row(activity, 0), R.id.video_title));
        // 65000 ms is shown as 1:05, and 2048 bytes as 2.0 KB.
        assertEquals("1:05  2.0 KB", text(row(activity, 0), R.id.video_info));
        for (VideoItem item : Main_Activity.videoList) {
            // Played state is stored per video id as a string.
            PlaybackHelper.setPlayed(activity, true, "" + item.id);
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(shown(activity) instanceof VideoListFragment);
        // After back, the Movies row loses its new mark while the Camera row keeps it.
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.new_mark).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.new_mark).getVisibility());
    }

    @Test
    public void longPressSelectsFoldersAndDetailsShowOneOrSeveral() throws Exception {
        library();
        Main_Activity activity = start(true);
        VideoListFragment fragment = (VideoListFragment) shown(activity);
        // A long press starts the action mode with one folder selected.
        touch(activity, 1, true);
        assertEquals("1 selected", fragment.actionMode.getTitle());
        cab(fragment, R.id.menu_details);
        assertEquals("Movies", text(dialog().getWindow().getDecorView(), R.id.folder_name));
        // The folder path is the parent directory of its videos.
        assertEquals(new File(app.getFilesDir(), "Movies").getPath(), text(dialog().getWindow().getDecorView(), R.id.folder_path));
        assertEquals("2", text(dialog().getWindow().getDecorView(), R.id.total_videos));
        assertEquals("3.0 KB", text(dialog().getWindow().getDecorView(), R.id.HDvpSize));
        dialog().findViewById(R.id.btn_ok).performClick();
        touch(activity, 0, false);
        // While the action mode is on, a tap adds the row to the selection.
        assertEquals("2 selected", fragment.actionMode.getTitle());
        cab(fragment, R.id.menu_details);
        assertEquals("2", text(dialog().getWindow().getDecorView(), R.id.total_selected));
        // 1024 + 2048 + 100 = 3172 bytes, and 3172 / 1024 is about 3.098, shown as 3.1 KB.
        assertEquals("3.1 KB", text(dialog().getWindow().getDecorView(), R.id.video_size));
        // Tapping both rows again deselects them. An empty selection ends the action mode and sets
        // the field to null.
        touch(activity, 0, false);
        touch(activity, 1, false);
        assertNull(fragment.actionMode);
    }

    @Test
    public void deletingOneOfTwoFoldersRemovesItsRowsAndFiles() throws Exception {
        library();
        Main_Activity activity = start(true);
        // Row 0 is Camera. Deleting it asks for confirmation in a dialog titled with
        // delete_folder.
        touch(activity, 0, true);
        cab(shown(activity), R.id.menu_delete);
        assertEquals(activity.getString(R.string.delete_folder), text(dialog().getWindow().getDecorView(), R.id.title_text));
        dialog().findViewById(R.id.btn_ok).performClick();
        idle();
        // Confirming removes the folder directory and its store row, so 3 rows become 2, and the
        // lists reload with Movies alone.
        assertFalse(new File(app.getFilesDir(), "Camera").exists());
        assertEquals(2, store.rows.size());
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("Movies", text(row(activity, 0), R.id.folder_name));
        assertEquals(1, Main_Activity.videoFolders.size());
        // Every cursor the store handed out during scans must have been closed.
        for (Cursor cursor : store.cursors) {
            assertTrue(cursor.isClosed());
        }
        // Leaving the list while the last folder is being deleted: the lists are still reloaded.
        touch(activity, 0, true);
        cab(shown(activity), R.id.menu_delete);
        dialog().findViewById(R.id.btn_ok).performClick();
        // Switching to all videos right after confirming, with pending transactions run at once,
        // makes the delete's reload finish after the fragment has changed.
        Main_Activity.toolbar.getMenu().performIdentifierAction(R.id.nav_all_videos, 0);
        activity.getFragmentManager().executePendingTransactions();
        idle();
        // With the last folder gone, the library is empty.
        assertEquals(0, Main_Activity.videoList.size());
    }

    @Test
    public void tapOnVideoAsksForWriteSettingsThenOpensPlayerWithListAndIndex() throws Exception {
        library();
        Main_Activity activity = start(true);
        // With the app-op errored, tapping a video opens the write-settings screen with a toast
        // instead of the player.
        writeSettings(AppOpsManager.MODE_ERRORED);
        menu(activity, R.id.nav_all_videos);
        assertEquals(3, list(activity).getAdapter().getItemCount());
        // All videos are listed newest first: c, b, a. Row 1 is therefore b.mp4 at index 1.
        touch(activity, 1, false);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Please allow this permission after access video player", ShadowToast.getTextOfLatestToast());
        writeSettings(AppOpsManager.MODE_ALLOWED);
        touch(activity, 1, false);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_VideoPlayer.class.getName(), intent.getComponent().getClassName());
        // The player receives a video_info bundle holding the tapped index and the whole list as a
        // serializable.
        Bundle info = intent.getBundleExtra("video_info");
        assertEquals(1, info.getInt("video_index"));
        assertEquals("b.mp4", ((List<VideoItem>) info.getSerializable("video_list")).get(1).displayName);
        // Pausing and resuming refreshes the list, which clears the new mark on the video that was
        // opened.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.new_mark).getVisibility());
    }

    @Test
    public void selectedVideosPlayShowDetailsAndDelete() throws Exception {
        library();
        Main_Activity activity = start(true);
        // Tapping folder row 1 opens Movies, whose rows are b then a.
        touch(activity, 1, false);
        AllVideosFragment fragment = (AllVideosFragment) shown(activity);
        // A long press on row 1 selects a.mp4.
        touch(activity, 1, true);
        assertEquals("1 selected", fragment.actionMode.getTitle());
        // The first action item is visible with one selection and hidden with two.
        assertTrue(fragment.actionMode.getMenu().getItem(0).isVisible());
        cab(fragment, R.id.menu_details);
        View details = dialog().getWindow().getDecorView();
        assertEquals("a.mp4", text(details, R.id.video_name));
        assertEquals("video/mp4", text(details, R.id.video_mime));
        assertEquals("1280x720", text(details, R.id.video_resolution));
        // The duration shows as 1:05 from 65000 ms, and the size as 1.0 KB from 1024 bytes.
        assertEquals("1:05", text(details, R.id.video_duration));
        assertEquals("1.0 KB", text(details, R.id.video_size));
        cab(fragment, R.id.menu_play);
        // Play from the selection opens the player at the selected video's index, 1.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getBundleExtra("video_info").getInt("video_index"));
        touch(activity, 0, false);
        assertEquals("2 selected", fragment.actionMode.getTitle());
        assertFalse(fragment.actionMode.getMenu().getItem(0).isVisible());
        cab(fragment, R.id.menu_details);
        assertEquals("2", text(dialog().getWindow().getDecorView(), R.id.total_selected));
        // 1024 + 2048 bytes together show as 3.0 KB.
        assertEquals("3.0 KB", text(dialog().getWindow().getDecorView(), R.id.video_size));
        cab(fragment, R.id.menu_delete);
        assertEquals(activity.getString(R.string.this_will_delete_video), text(dialog().getWindow().getDecorView(), R.id.message));
        dialog().findViewById(R.id.btn_ok).performClick();
        idle();
        // Deleting both leaves the folder view empty and the store with only c.mp4. videoList is
        // reloaded to 1 item and the action mode ends.
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertEquals(1, store.rows.size());
        assertEquals(1, Main_Activity.videoList.size());
        assertNull(fragment.actionMode);
    }

    @Test
    public void menuOpensHomeSettingsShareAndRate() {
        Main_Activity activity = start(true);
        menu(activity, R.id.nav_home);
        // nav_home starts Main_Activity again.
        assertEquals(Main_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu(activity, R.id.nav_setting);
        assertEquals(Activity_Setting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu(activity, R.id.nav_share);
        // Share is sent through a chooser, so the share intent is read from its EXTRA_INTENT. The
        // text ends with the store details id for this package.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
        menu(activity, R.id.nav_rate_app);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        // A device with no store app
        shadowOf(app).checkActivities(true);
        // With checkActivities on, no installed activity matches the rate intent, so a toast is
        // shown instead.
        menu(activity, R.id.nav_rate_app);
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsResetDeletesDataButLibAndRestartsTheApp() throws Exception {
        // The app's data directory is the parent of the cache directory, and the lib folder is
        // created there.
        File data = new File(app.getCacheDir().getParent());
        new File(data, "lib").mkdirs();
        File files = app.getFilesDir();
        new File(files, "x").createNewFile();
        Activity_Setting activity = Robolectric.buildActivity(Activity_Setting.class).setup().get();
        assertEquals("V 1.0", text(activity.getWindow().getDecorView(), R.id.tvversiondescription));
        activity.findViewById(R.id.LLreset).performClick();
        ((androidx.appcompat.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // The reset deletes the files directory but leaves lib in place.
        assertFalse(files.exists());
        assertTrue(new File(data, "lib").exists());
        // The kill may land after idle() returns, so the loop polls up to 100 times at 20 ms each,
        // about 2 seconds, before asserting.
        for (int i = 0; i < 100 && !ShadowProcess.wasKilled(Process.myPid()); i++) {
            Thread.sleep(20);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), restart.getComponent());
        // The restart uses the launch intent's component with CLEAR_TASK set, so it starts a fresh
        // task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
