package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.video.controller.AllVideosFragment;
import app.video.controller.VideoItem;
import app.video.controller.VideoListFragment;
import d.d.b.d.e0.h_2;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    Application app;
    FakeMediaStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    long video(String folder, String name, long size) throws Exception {
        if (store == null) {
            store = FakeMediaStore.install();
        }
        File file = new File(new File(app.getFilesDir(), folder), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return store.add(file.getPath(), size, 65000);
    }

    void library() throws Exception {
        video("Movies", "a.mp4", 1024);
        video("Movies", "b.mp4", 2048);
        video("Camera", "c.mp4", 100);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    Main_Activity start(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        idle();
        return activity;
    }

    static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.flyt_show_frag);
    }

    static RecyclerView list(Activity activity) {
        return shown(activity).getView().findViewById(shown(activity) instanceof VideoListFragment ? R.id.rv_folders : R.id.rv_videos);
    }

    static View row(Activity activity, int position) {
        return list(activity).getLayoutManager().findViewByPosition(position);
    }

    // A finger on a row: a tap, or a press held past the long-press time.
    static void touch(Activity activity, int position, boolean hold) {
        View row = row(activity, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list(activity).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            idle();
        }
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
        Main_Activity.toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static void cab(Fragment fragment, int id) {
        android.view.ActionMode mode = fragment instanceof VideoListFragment ? ((VideoListFragment) fragment).actionMode : ((AllVideosFragment) fragment).actionMode;
        mode.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void homeScansTheMediaStoreAndListsFoldersByName() throws Exception {
        library();
        Main_Activity activity = start(true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(((LinearLayout) activity.findViewById(R.id.linerFragment)).getChildAt(0) instanceof AdView);
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertEquals(3, Main_Activity.videoList.size());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("Camera", text(row(activity, 0), R.id.folder_name));
        assertEquals("2 videos, 3.0 KB", text(row(activity, 1), R.id.folder_info));
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.new_mark).getVisibility());
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
