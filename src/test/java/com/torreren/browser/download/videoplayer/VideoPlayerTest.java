/*
 * Robolectric tests of Activity_VideoPlayer: opening from a list or a view intent, preparing and
 * fitting the video, its buttons, touch gestures, brightness and volume, audio tracks, the resume
 * dialog, audio focus and the activity lifecycle. device() gives every new MediaPlayer an "idle"
 * source with duration 0 and sets a system brightness; video() registers media info for a file so
 * the player can prepare it. open() builds the activity and then fires the surface callbacks
 * itself, and prepared() idles the main looper so the shadow player reports it is ready. Saved
 * positions are read from the "VIDEOPLAYERS" preferences under "lptrack" plus the video id.
 */
package com.torreren.browser.download.videoplayer;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torreren.browser.download.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.res.dimen.playback.PlaybackHelper;
import app.video.controller.FileUriProvider;
import app.video.controller.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * JUnit makes a new instance for each test, so these initializers run inside that test's
     * Robolectric environment.
     */
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences saved = app.getSharedPreferences("VIDEOPLAYERS", 0);
    /**
     * The controller and the activity from the latest open(); each call replaces both.
     */
    ActivityController<Activity_VideoPlayer> ac;
    Activity_VideoPlayer a;

    @Before
    public void device() {
        // A device's idle player answers 0 for its duration, and the device has a brightness.
        DataSource idle = DataSource.toDataSource("idle");
        // Duration 0 and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(idle, new ShadowMediaPlayer.MediaInfo(0, 0));
        // Each new player gets the idle source, so it has media info before the app sets its own.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(idle));
        // 128 out of 255 is about 0.502, the starting brightness the drag test builds on.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    VideoItem video(long id, int duration) {
        VideoItem v = new VideoItem();
        v.id = id;
        v.title = "Video " + id;
        v.path = "/sdcard/Movies/v" + id + ".mp4";
        // Keyed by the uri that FileUriProvider makes for the path; the player must be given that
        // same uri for this duration to apply, and the zero delay lets it prepare on the next
        // idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, FileUriProvider.getUri(app, new File(v.path))),
                new ShadowMediaPlayer.MediaInfo(duration, 0));
        return v;
    }

    // The list screens open the player with the list and the index in the bundle "video_info".
    static Intent list(int index, VideoItem... videos) {
        Bundle b = new Bundle();
        b.putInt("video_index", index);
        // Wrapped in an ArrayList so that the list is Serializable.
        b.putSerializable("video_list", new ArrayList<>(Arrays.asList(videos)));
        return new Intent().putExtra("video_info", b);
    }

    void open(Intent intent) {
        // setup() takes the activity through create, start and resume.
        ac = Robolectric.buildActivity(Activity_VideoPlayer.class, intent.setClass(app, Activity_VideoPlayer.class)).setup();
        a = ac.get();
        // The fake holder never calls its callbacks on its own, so the surface arrives only here,
        // after setup.
        surface(true);
    }

    void play(Intent intent) {
        open(intent);
        prepared();
    }

    void surface(boolean created) {
        // Every callback the activity registered gets the event, with the view's own holder.
        for (SurfaceHolder.Callback c : shadowOf(a.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            if (created) c.surfaceCreated(a.surfaceView.getHolder());
            else c.surfaceDestroyed(a.surfaceView.getHolder());
        }
    }

    // The player reports itself prepared when the main looper runs
    void prepared() {
        idle(0);
    }

    void size(int w, int h) {
        // The shadow answers getVideoWidth and getVideoHeight from these fields.
        ReflectionHelpers.setField(shadowOf(a.mediaPlayer), "videoWidth", w);
        ReflectionHelpers.setField(shadowOf(a.mediaPlayer), "videoHeight", h);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    <T extends View> T view(int id) {
        return a.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle(0);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    static int icon(ImageView v) {
        // The resource id the view's drawable was made from, so icons can be compared by id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    boolean playing() {
        return a.mediaPlayer.isPlaying();
    }

    // A finger put down at (x1, y1) and moved to (x2, y2); lifted too when up is set.
    void drag(float x1, float y1, float x2, float y2, boolean up) {
        // All three events share the down time t; the move comes 50 ms after it and the lift 60 ms
        // after it.
        long t = SystemClock.uptimeMillis();
        View root = a.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        if (up) root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y2, 0));
        idle(0);
    }

    @Test
    public void listOpensPlayerThatPreparesFitsAndPlays() {
        // Index 1 opens the second video of the list.
        open(list(1, video(1, 60000), video(2, 60000)));
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
        assertEquals(View.VISIBLE, a.surfaceView.getVisibility());
        // Set before preparation, so the player sees a wide video when it decides the orientation.
        size(1280, 720);
        prepared();
        assertEquals(View.GONE, a.loadingView.getVisibility());
        assertTrue(playing());
        assertEquals("Video 2", text(R.id.top_title));
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        // In the 320 by 470 area these tests run in, a 1280 by 720 video fitted to the width gives
        // 320 by 320*720/1280 = 180.
        a.onVideoSizeChanged(a.mediaPlayer, 1280, 720);
        assertEquals(320, a.surfaceView.getLayoutParams().width);
        assertEquals(180, a.surfaceView.getLayoutParams().height);
    }

    @Test
    public void videoThatCannotBeOpenedShowsToastAndCloses() {
        VideoItem broken = new VideoItem();
        // No media info is registered for this path, so the player cannot open it.
        broken.path = "/sdcard/Movies/broken.mp4";
        open(list(0, broken));
        assertEquals("Can't play this video", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void playPauseButtonTogglesPlaybackAndIcon() {
        play(list(0, video(1, 60000)));
        ImageView pause = view(R.id.bottom_pause);
        assertEquals(R.drawable.ic_pause_new, icon(pause));
        click(R.id.bottom_pause);
        assertFalse(playing());
        assertEquals(R.drawable.ic_play_new, icon(pause));
        click(R.id.bottom_pause);
        assertTrue(playing());
        assertEquals(R.drawable.ic_pause_new, icon(pause));
    }

    @Test
    public void seekBarSeeksAndShowsTheTimes() {
        play(list(0, video(1, 120000)));
        click(R.id.bottom_pause);
        SeekBar bar = view(R.id.bottom_seekbar);
        // Progress runs from 0 to 1000 of the duration: 250 of 120000 ms gives 30000.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 250, true);
        idle(0);
        assertEquals(30000, a.mediaPlayer.getCurrentPosition());
        assertEquals("00:30", text(R.id.bottom_time_current));
        assertEquals("02:00", text(R.id.bottom_time));
        click(R.id.bottom_pause);
        // Three seconds of playback move 00:30 to 00:33, and the bar follows as 1000 * position /
        // duration.
        idle(3000);
        assertEquals("00:33", text(R.id.bottom_time_current));
        assertEquals(1000L * a.mediaPlayer.getCurrentPosition() / 120000, bar.getProgress());
    }

    @Test
    public void nextAndPreviousWrapAtBothEndsAndSaveUnderTheId() {
        play(list(1, video(1, 60000), video(2, 60000)));
        // Index 1 is the last video, so next must wrap.
        idle(5000);
        long at = a.mediaPlayer.getCurrentPosition();
        // Next from the last video wraps to index 0; the position of video 2 is saved under its
        // id, and video 1 is marked as played under "1".
        click(R.id.bottom_next);
        assertEquals(0, a.currentIndex);
        assertEquals(at, saved.getLong("lptrack2", -1));
        assertTrue(PlaybackHelper.isPlayed(app, "1"));
        prepared();
        assertEquals("Video 1", text(R.id.top_title));
        idle(3000);
        at = a.mediaPlayer.getCurrentPosition();
        // Previous from index 0 wraps to the last video, saving video 1's position first.
        click(R.id.bottom_previous);
        assertEquals(1, a.currentIndex);
        assertEquals(at, saved.getLong("lptrack1", -1));
        prepared();
        assertEquals("Video 2", text(R.id.top_title));
        assertTrue(playing());
    }

    @Test
    public void previousWithoutPlaylistKeepsPlaying() {
        Uri uri = Uri.parse("content://media/external/video/media/7");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A view intent with a bare uri brings no list.
        play(new Intent(Intent.ACTION_VIEW, uri));
        click(R.id.bottom_previous);
        click(R.id.bottom_next);
        assertTrue(playing());
        // Next and previous leave the single source in place.
        assertEquals(uri, shadowOf(a.mediaPlayer).getSourceUri());
    }

    @Test
    public void completionPlaysTheNextVideo() {
        play(list(0, video(1, 5000), video(2, 5000)));
        // A 5000 ms video completes after five seconds, and completion opens the next one.
        idle(5000);
        assertEquals(1, a.currentIndex);
        prepared();
        assertEquals("Video 2", text(R.id.top_title));
        assertTrue(playing());
    }

    @Test
    public void lockHidesTheControlsAndBackIsIgnored() {
        play(list(0, video(1, 60000)));
        click(R.id.bottom_lock);
        assertEquals(R.drawable.ic_lock, icon(view(R.id.bottom_lock)));
        assertEquals(View.INVISIBLE, view(R.id.bottom_pause).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.bottom_seekbar).getVisibility());
        // While locked, back neither closes the player nor stops it.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertTrue(playing());
        click(R.id.bottom_lock);
        assertEquals(R.drawable.ic_lock_open, icon(view(R.id.bottom_lock)));
        assertEquals(View.VISIBLE, view(R.id.bottom_pause).getVisibility());
        a.onBackPressed();
        // Unlocked, back finishes as usual.
        assertTrue(a.isFinishing());
    }

    @Test
    public void backSavesThePositionAndCloseReleasesThePlayer() {
        play(list(0, video(3, 60000)));
        idle(4000);
        long at = a.mediaPlayer.getCurrentPosition();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Back releases the player and clears the field.
        assertNull(a.mediaPlayer);
        assertEquals(at, saved.getLong("lptrack3", -1));
        play(list(0, video(4, 60000)));
        // The top back button closes and releases the player the same way.
        click(R.id.top_back);
        assertTrue(a.isFinishing());
        assertNull(a.mediaPlayer);
    }

    @Test
    public void dragsSeekAndSetBrightnessAndVolume() {
        play(list(0, video(1, 60000)));
        // Paused so that the position moves only with the drag.
        click(R.id.bottom_pause);
        int at = a.mediaPlayer.getCurrentPosition();
        // A horizontal drag of 100 px to the right seeks 800 ms forward.
        drag(100, 235, 200, 235, true);
        assertEquals(at + 800, a.mediaPlayer.getCurrentPosition());
        assertEquals(View.VISIBLE, view(R.id.tv_info).getVisibility());

        // A vertical drag on the left part of the screen sets brightness; 100 px up over the 470
        // px height adds 100/470 to the starting 0.502, about 0.715, shown as 71%.
        drag(80, 300, 80, 200, false);
        assertEquals(View.VISIBLE, view(R.id.layout_center).getVisibility());
        assertEquals(R.drawable.ic_brightness, icon(view(R.id.iv_volume_brightness)));
        assertEquals(0.502f + 100f / 470, a.getWindow().getAttributes().screenBrightness, 0.01);
        assertEquals("71%", text(R.id.tv_volume_brightness));
        // The new brightness is also stored in the "videoplayer" preferences.
        assertEquals(0.502f + 100f / 470, app.getSharedPreferences("videoplayer", 0).getFloat("brightness11", 0), 0.01);
        // Lifting the finger hides the centre panel.
        drag(80, 200, 80, 200, true);
        assertEquals(View.GONE, view(R.id.layout_center).getVisibility());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The same drag on the right part of the screen raises the music stream by three steps
        // instead.
        drag(240, 300, 240, 200, false);
        assertEquals(R.drawable.ic_volume, icon(view(R.id.iv_volume_brightness)));
        assertEquals(before + 3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    int brightnessMode() {
        // -1 when no mode is set.
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1);
    }

    @Test
    public void rememberedBrightnessIsAppliedAndTheDeviceModeGivenBack() {
        app.getSharedPreferences("videoplayer", 0).edit().putFloat("brightness11", 0.3f).commit();
        // The device starts in automatic mode, and the saved brightness is 0.3.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        play(list(0, video(1, 60000)));
        assertEquals(0.3f, a.getWindow().getAttributes().screenBrightness, 0.001);
        // While playing, the player applies the saved value and switches the device to manual
        // mode.
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, brightnessMode());
        a.onBackPressed();
        ac.destroy();
        // Destroying the player puts the device's automatic mode back.
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, brightnessMode());
        // Without the write-settings permission the device's mode is left alone.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        play(list(0, video(1, 60000)));
        assertEquals(0.3f, a.getWindow().getAttributes().screenBrightness, 0.001);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, brightnessMode());
    }

    @Test
    public void barsShowHideAfterSixSecondsAndShowOnTap() {
        play(list(0, video(1, 60000)));
        ViewGroup anchor = view(R.id.videoSurfaceContainer);
        // The controller sits as the third child of the surface container.
        assertSame(a.videoController, anchor.getChildAt(2));
        View top = a.videoController.topLayout;
        View bottom = a.videoController.bottomLayout;
        // After one second the bars are still in place.
        idle(1000);
        assertEquals(0, top.getTranslationY(), 0);
        idle(5500);
        assertEquals(-top.getHeight(), top.getTranslationY(), 0);
        // By 6.5 s they have slid out: the top bar up and the bottom bar down, each by its own
        // height.
        assertEquals(bottom.getHeight(), bottom.getTranslationY(), 0);
        // A tap, down and up at one point, brings them back within a second.
        drag(160, 235, 160, 235, true);
        idle(1000);
        assertEquals(0, top.getTranslationY(), 0);
        assertEquals(0, bottom.getTranslationY(), 0);
    }

    @Test
    public void resizeButtonCyclesTheModesWithIconAndHint() {
        open(list(0, video(1, 60000)));
        // Size set before preparation, so Fit Screen starts at 320 by 180.
        size(1280, 720);
        prepared();
        ImageView resize = view(R.id.bottom_fullscreen);
        // Modes cycle Fit Screen, Crop, Stretch, 100% and back; the icon shows the mode a click
        // would pick next, and a hint names the new mode.
        click(R.id.bottom_fullscreen);
        assertEquals("Crop", a.scaleMode);
        assertEquals(R.drawable.ic_stretch, icon(resize));
        assertEquals("Crop", text(R.id.tv_info));
        idle(1000);
        // The hint hides itself within a second.
        assertEquals(View.GONE, view(R.id.tv_info).getVisibility());
        click(R.id.bottom_fullscreen);
        assertEquals("Stretch", a.scaleMode);
        // Stretch fills the whole 320 by 470 area.
        assertEquals(320, a.surfaceView.getLayoutParams().width);
        assertEquals(470, a.surfaceView.getLayoutParams().height);
        click(R.id.bottom_fullscreen);
        assertEquals("100%", a.scaleMode);
        click(R.id.bottom_fullscreen);
        assertEquals("Fit Screen", a.scaleMode);
        assertEquals(R.drawable.ic_crop, icon(resize));
        // Back at Fit Screen, the height is 180 again.
        assertEquals(180, a.surfaceView.getLayoutParams().height);
    }

    @Test
    public void rotationButtonsTurnThePlayer() {
        play(list(0, video(1, 60000)));
        // With no video size set, the player stays in portrait.
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // The first button flips between portrait and landscape; the second goes from portrait to
        // sensor landscape, and either one brings the player back to portrait.
        click(R.id.ib_rotation);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        click(R.id.ib_rotation_1);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        click(R.id.ib_rotation_1);
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        click(R.id.ib_rotation);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    // A device whose videos carry one video and two audio tracks.
    @Implements(MediaPlayer.class)
    public static class TwoAudioTracks extends ShadowMediaPlayer {
        /**
         * Static, so a test sets the selected index before the player is made; the same value is
         * answered for every track type.
         */
        static int selected;

        static MediaPlayer.TrackInfo track(int type) {
            // TrackInfo has no public constructor; type 1 is video and type 2 is audio, each with
            // an empty format.
            return ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo.class, from(int.class, type),
                    from(MediaFormat.class, new MediaFormat()));
        }

        @Implementation
        protected MediaPlayer.TrackInfo[] getTrackInfo() {
            // Index 0 is the video track; indices 1 and 2 are the two audio tracks.
            return new MediaPlayer.TrackInfo[]{track(1), track(2), track(2)};
        }

        @Implementation
        protected int getSelectedTrack(int type) {
            return selected;
        }

        @Implementation
        protected void selectTrack(int index) {
            selected = index;
        }
    }

    @Test
    @Config(shadows = TwoAudioTracks.class)
    public void audioTrackDialogSwitchesTheTrack() {
        // The first audio track starts out selected.
        TwoAudioTracks.selected = 1;
        play(list(0, video(1, 60000)));
        // The track button shows because the video has more than one audio track.
        assertEquals(View.VISIBLE, view(R.id.top_languageTrack).getVisibility());
        click(R.id.top_languageTrack);
        // Opening the track dialog pauses playback.
        assertFalse(playing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The items list the audio tracks in order, so item 1 is the second audio track, at index
        // 2 of the track list.
        assertEquals("Track 2", shadowOf(dialog).getItems()[1].toString());
        shadowOf(dialog).clickOnItem(1);
        assertEquals(2, TwoAudioTracks.selected);
        assertTrue(playing());
        // Picking a track selects it, resumes playback and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savedPositionOfLongVideoOffersResumeOrStartOver() {
        // A saved position of 90 s for video 5, whose length is 30 minutes.
        saved.edit().putLong("lptrack5", 90000).commit();
        play(list(0, video(5, 1800000)));
        // The player waits for the answer instead of playing.
        assertFalse(playing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you wish to resume from where you stopped?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(playing());
        // Within a second of the saved 90000 ms.
        assertEquals(90000, a.mediaPlayer.getCurrentPosition(), 1000);

        play(list(0, video(5, 1800000)));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setChecked(true);
        // Starting over with the box ticked plays from the beginning.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(playing());
        assertEquals(0, a.mediaPlayer.getCurrentPosition(), 1000);

        play(list(0, video(5, 1800000)));
        assertTrue(playing());
        // A third open shows no new dialog: the latest is still the earlier one, and playback
        // starts at once.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void audioFocusLossPausesGainResumesAndCloseGivesItBack() {
        play(list(0, video(1, 60000)));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The listener the player passed with its focus request.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(playing());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(playing());
        a.onBackPressed();
        ac.destroy();
        // Closing the player gives focus back with that same listener.
        assertSame(focus, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void screenOffPausesAndANewSurfaceResumes() {
        play(list(0, video(1, 60000)));
        ac.pause();
        // With the screen on, pausing the activity leaves playback running.
        assertTrue(playing());
        ac.resume();
        // Resuming with the surface still in place leaves the player paused until play is tapped.
        assertFalse(playing());
        click(R.id.bottom_pause);
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // With the screen off, pausing the activity pauses playback.
        shadowOf(power).setIsInteractive(false);
        ac.pause();
        assertFalse(playing());
        // The surface goes away while the screen is off.
        surface(false);
        shadowOf(power).setIsInteractive(true);
        ac.resume();
        surface(true);
        // The new surface that arrives after resume restarts playback.
        assertTrue(playing());
    }
}
