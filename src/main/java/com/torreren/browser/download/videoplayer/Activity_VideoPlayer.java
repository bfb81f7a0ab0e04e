/*
 * Plays one video or a playlist full screen: onCreate resolves a Uri from the launch bundle (list
 * plus index) or from the intent data. Once the surface exists, preparePlayer builds a MediaPlayer
 * and one VideoController that drives playback through the MediaPlayerControl methods here.
 * onPrepared orients the screen to the video, offers to resume long videos from a stored position
 * and shows the audio-track button only when there is a choice. On completion playNext saves the
 * position and loads the next item, wrapping to the first. The surface callbacks pause and restart
 * the same player, and back press saves the position before releasing it.
 */
package com.torreren.browser.download.videoplayer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.torreren.browser.download.R;

import app.res.dimen.playback.PlaybackHelper;
import app.browser.base.core.config.AppState;
import app.video.controller.VideoController;
import app.video.controller.ResourceCleaner;
import app.video.controller.PlayerGestureListener;
import app.video.controller.FileUriProvider;
import app.video.controller.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Activity_VideoPlayer extends Activity implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, VideoController.MediaPlayerControl, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener {
    public View videoContainer;
    public ResizeSurface_View surfaceView;
    public VideoController videoController;
    public MediaPlayer mediaPlayer;
    public View loadingView;

    public AlertDialog trackDialog;
    /**
     * Set when playback reaches the end; cleared by onPrepared and by resumePlayback.
     */
    public  boolean completed;

    /**
     * Audio choices for the track dialog. selectTrack maps the dialog's item position to an entry
     * here, so this list must be in the same order as the dialog's items.
     */
    public ArrayList<TrackOption> tracks = new ArrayList<>();

    /**
     * Size reported by the prepared player. Both stay 0 until onPrepared, and while either is 0,
     * onVideoSizeChanged and onConfigurationChanged leave the surface alone.
     */
    public int  videoWidth;
    public int videoHeight;

    public String videoPath;
    public Uri videoUri;
    public String videoTitle;
    /**
     * Scale mode handed to surfaceView.resize on configuration changes.
     */
    public String scaleMode = "Fit Screen";


    /**
     * Items of the launch list. It stays an empty list when the activity is opened with plain
     * intent data, so position saving, the resume prompt and moving to another video all do
     * nothing in that case.
     */
    public List<VideoItem> playlist = new ArrayList<>();
    /**
     * Position in playlist of the video being played; playNext briefly sets it to -1 to wrap
     * around.
     */
    public int currentIndex;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_player);

        // A bundle under "video_info" carries the list under "video_list" and the start position
        // under "video_index". Without it, the video comes from the intent's data Uri.
        final Bundle launchInfo = getIntent().getBundleExtra("video_info");

        if(launchInfo != null){
            playlist = (List<VideoItem>) launchInfo.getSerializable("video_list");

            currentIndex = launchInfo.getInt("video_index");

            videoPath = playlist.get(currentIndex).path;
            videoTitle = playlist.get(currentIndex).title;

            // An empty or missing path ends the activity, though the view setup below still runs
            // before finish takes effect.
            if (videoPath == null || videoPath.isEmpty()) {
                finish();
            } else {
                // The local path is handed to the player as a Uri from FileUriProvider, the same
                // way loadVideo does for later items.
                videoUri = FileUriProvider.getUri(this, new File(videoPath));
            }
        }else{
            videoUri = getIntent().getData();
        }

        surfaceView = findViewById(R.id.videoSurface);
        videoContainer = findViewById(R.id.video_container);
        loadingView = findViewById(R.id.loading);

        // Playback starts only from surfaceCreated, because the player needs this holder as its
        // display.
        surfaceView.getHolder().addCallback(this);
        // The controller used by this tap handler is created by preparePlayer, which
        // surfaceCreated calls.
        videoContainer.setOnClickListener(view -> videoController.showDelayed());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }



    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // Runs only after onPrepared has stored a non-zero size. The surface is first fitted into
        // the container, then given zoom limits.
        if (videoHeight > 0 && videoWidth > 0) {
            surfaceView.resize(videoContainer.getWidth(), videoContainer.getHeight(), mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight(), "Fit Screen");

            // Zoom limits of the surface, derived from the screen and video size
            int sourceWidth = mediaPlayer.getVideoWidth();
            int sourceHeight = mediaPlayer.getVideoHeight();
            DisplayMetrics displayMetrics = surfaceView.getContext().getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            float aspectRatio = surfaceView.computeAspectRatio(sourceWidth, sourceHeight);
            // For a wide video on a portrait screen, limits run from a third of the video height
            // up to four screen heights. For example, 1920x1080 on a 1080x2340 screen gives
            // minHeight 360 and maxHeight 9360, with widths scaled by the ratio from
            // computeAspectRatio.
            if (sourceWidth > sourceHeight) {
                if (screenWidth <= screenHeight) {
                    surfaceView.maxHeight = screenHeight * 4;
                    surfaceView.minHeight = sourceHeight / 3;
                    surfaceView.minWidth = (int) (surfaceView.minHeight * aspectRatio);
                    surfaceView.maxWidth = (int) (surfaceView.maxHeight * aspectRatio);
                } else {
                    // On a landscape screen the limits are set by width instead: a third of the
                    // video width up to three screen widths. For the same video on a 2340x1080
                    // screen that is 640 to 7020, with heights taken as the widths times the
                    // ratio.
                    surfaceView.maxWidth = screenWidth * 3;
                    surfaceView.minWidth = sourceWidth / 3;
                    surfaceView.minHeight = (int) (surfaceView.minWidth * aspectRatio);
                    surfaceView.maxHeight = (int) (surfaceView.maxWidth * aspectRatio);
                }
            } else {
                // Tall or square videos divide by the ratio when deriving the other side. Here a
                // landscape screen bounds the height and a portrait screen bounds the width.
                if (screenWidth > screenHeight) {
                    surfaceView.maxHeight = screenHeight * 4;
                    surfaceView.minHeight = sourceHeight / 3;
                    surfaceView.minWidth = (int) (surfaceView.minHeight / aspectRatio);
                    surfaceView.maxWidth = (int) (surfaceView.maxHeight / aspectRatio);
                } else {
                    surfaceView.maxWidth = screenWidth * 3;
                    surfaceView.minWidth = sourceWidth / 3;
                    surfaceView.minHeight = (int) (surfaceView.minWidth / aspectRatio);
                    surfaceView.maxHeight = (int) (surfaceView.maxWidth / aspectRatio);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Refits the surface to the new screen size once the video size is known, using the
        // surface's current size as the source and scaleMode as the mode.
        if (videoWidth > 0 && videoHeight > 0)
            surfaceView.resize(PlayerGestureListener.getScreenWidth(this), PlayerGestureListener.getScreenHeight(this), surfaceView.getWidth(), surfaceView.getHeight(), scaleMode);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceCleaner.release(this);
        // AppState.active is true from onResume until this activity is destroyed; Main_Activity
        // also sets it in its own onResume.
        AppState.active=false;
    }

    @Override
    public void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Pauses only when the screen is off. isInteractive exists from API 20 (KITKAT_WATCH), and
        // older devices use isScreenOn. Leaving the app with the screen on is handled by
        // surfaceDestroyed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? !powerManager.isInteractive() : !powerManager.isScreenOn()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();
        // Marks the app as in the foreground; onDestroy clears the flag.
        AppState.active=true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // Request code 101 is for READ_PHONE_STATE. A grant needs nothing more, while a
                // denial or an empty result (an interrupted request) shows the explanation dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    break;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("Permission Denied");
                alertDialogBuilder.setMessage("We need 'Phone' permission for automatically video play and pause when you make phone calls. " +
                        "If you deny this then the video is never paused during calls.")
                        .setCancelable(false)
                        .setPositiveButton("Allow", (dialogInterface, i) -> {
                            // Allow asks again with the same code, so a second denial lands back
                            // in this case and shows the dialog again.
                            if (ContextCompat.checkSelfPermission(Activity_VideoPlayer.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                                ActivityCompat.requestPermissions(Activity_VideoPlayer.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 101);
                        }).setNegativeButton("Cancel", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });
                alertDialogBuilder.create().show();
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false leaves touches unhandled at activity level; taps reach the container's
        // click listener instead.
        return false;
    }

    @Override
    public void onBackPressed() {
            // Back is ignored until the controller exists and while it is locked.
            if ((videoController == null) || videoController.locked) {
                return;
            }
        /// Save Last Play Position
        if(playlist != null){
            // The bounds check skips saving when the list is empty, as when the activity was
            // launched from intent data.
            if(currentIndex >= 0 && currentIndex < playlist.size()) {
                PlaybackHelper.savePosition(this, mediaPlayer.getCurrentPosition(), playlist.get(currentIndex).id + "");
            }
        }

        // Releasing here and nulling the controller means the surfaceDestroyed that follows finish
        // takes the releasePlayer path, which then finds mediaPlayer already null.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        videoController =null;
        finish();
    }

    // implement SurfaceHolder.Callback
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
         // The first surface builds the player. A recreated surface, after the activity comes back
         // to the foreground, reattaches the kept player and starts it again.
         if(mediaPlayer == null){
            preparePlayer();
        }else{
            mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
           // With no controller (after back press) the player is released. Otherwise it is only
           // paused, so surfaceCreated can reattach and restart it.
           if(videoController == null){
            releasePlayer();
        }else {
            if (mediaPlayer != null)
                mediaPlayer.pause();
        }
    }

    // implement MediaPlayer.OnPreparedListener
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Swaps the loading view for the surface and resets completed before playback starts.
        loadingView.setVisibility(View.GONE);
        surfaceView.setVisibility(View.VISIBLE);
        completed = false;
        videoHeight = mp.getVideoHeight();
        videoWidth = mp.getVideoWidth();
        // Videos wider than tall lock to sensor landscape; square or tall ones lock to portrait.
        if(videoWidth > videoHeight)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mediaPlayer.start();
        videoController.updatePauseButton();
        // The completion listener is attached only once the player is prepared and started.
        mediaPlayer.setOnCompletionListener(this);

        boolean hasPlaylist = playlist!=null && (playlist.size()>0);


        if (hasPlaylist){
            String currentVideoId = playlist.get(currentIndex).id +"";
            SharedPreferences pref = getSharedPreferences("VIDEOPLAYERS", MODE_PRIVATE);
            // Reads the position saved under "lptrack" plus the item id, or -1 when none was
            // stored.
            long lastPos = pref.getLong("lptrack" + currentVideoId, -1);

            // The prompt is offered only for a real saved position (neither -1 nor 0) in a video
            // at least 1800000 ms, i.e. 30 minutes, long. Shorter videos play on from the start.
            if (lastPos != -1 && lastPos != 0 && mediaPlayer.getDuration() >= 1800000) {
                // When the "AlwaseStartTrack" flag is true, no prompt is shown and the video keeps
                // playing from the start.
                boolean skipResumePrompt = pref.getBoolean("AlwaseStartTrack", false);

                if (!skipResumePrompt) {
                    // togglePlayAndShow runs before the dialog appears, and START OVER or
                    // cancelling runs it again; RESUME only seeks to lastPos.
                    videoController.togglePlayAndShow();

                    CheckBox checkBox = new CheckBox(this);
                    checkBox.setText("Use by default");
                    checkBox.setTextColor(Color.WHITE);
                    // Both the checked and unchecked states get the same grey tint, so the box
                    // stays visible on the dark dialog.
                    int[][] states = new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    };
                    int[] colors = new int[]{
                            Color.parseColor("#cccccc"),
                            Color.parseColor("#cccccc"),
                    };
                    CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));
                    // Each tick or untick is passed straight to PlaybackHelper.setAlwaysStart as
                    // the user makes it.
                    checkBox.setOnCheckedChangeListener((compoundButton, b) -> PlaybackHelper.setAlwaysStart(Activity_VideoPlayer.this, b));
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    checkBoxParams.weight = 1.0f;
                    checkBoxParams.gravity = Gravity.START;
                    checkBox.setLayoutParams(checkBoxParams);
                    linearLayout.setPadding(55, 10, 10, 10);
                    linearLayout.addView(checkBox);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                    alertDialogBuilder.setView(linearLayout);
                    alertDialogBuilder.setTitle(playlist.get(currentIndex).title);
                    alertDialogBuilder.setMessage("Do you wish to resume from where you stopped?");
                    alertDialogBuilder.setPositiveButton("RESUME", (dialogInterface, i) -> videoController.seekTo(lastPos));

                    alertDialogBuilder.setNegativeButton("START OVER", (dialogInterface, i) -> videoController.togglePlayAndShow());
                    alertDialogBuilder.setOnCancelListener(dialogInterface -> videoController.togglePlayAndShow());
                    alertDialogBuilder.show();
                }
            }
        }

        // Counts audio tracks, and the track button shows only for two or more. For example, one
        // video track plus one audio track gives a count of 1, which hides the button.
        MediaPlayer.TrackInfo[] trackInfo = mediaPlayer.getTrackInfo();
        int count = 0;
        for (MediaPlayer.TrackInfo track : trackInfo) {
            if (track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO)
                count++;
        }
        videoController.audioTrackButton.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Marks the end, resets the controller's seek bar and play icon, and rewinds before moving
        // to the next item.
        completed = true;
        videoController.seekBar.setProgress(0);
        videoController.pauseButton.setImageResource(videoController.playIconRes);
        videoController.mediaPlayerControl.seekTo(0);
        playNext();
    }

    /**
     * Saves the current item's position, then loads the following item. After the last item it
     * sets currentIndex to -1 and calls itself once: with 3 items at index 2, the second call
     * skips the save (-1 is out of range) and loads index 0. An empty list does nothing.
     */
    public void playNext(){
        if(playlist != null){
            if(currentIndex >= 0 && currentIndex < playlist.size()) {
                PlaybackHelper.savePosition(this, mediaPlayer.getCurrentPosition(), playlist.get(currentIndex).id + "");
            }
        }

        if(currentIndex + 1 < playlist.size()) {
            currentIndex++;
            loadVideo();
        }else if (!playlist.isEmpty()) {
            // wrap around to the start of the playlist
            currentIndex = -1;
            playNext();
        }
    }

    /**
     * Marks the new item as played, takes its path and title, converts the path to a Uri, updates
     * the controller title and rebuilds the player. currentIndex must already point at a valid
     * item.
     */
    public final void loadVideo(){
        PlaybackHelper.setPlayed(this, true, playlist.get(currentIndex).id +"");
        videoPath = playlist.get(currentIndex).path;
        videoTitle = playlist.get(currentIndex).title;
        videoUri = FileUriProvider.getUri(this, new File(videoPath));
        videoController.setVideoTitle(videoTitle);
        preparePlayer();
    }

    /**
     * Always starts from a released player, so loading the next item reuses only the controller.
     */
    public final void preparePlayer() {
        releasePlayer();
        // Keeps the screen on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // The controller is built once and reused across items; for later items its seek bar, play
        // icon and position are reset instead.
        if (videoController == null) {
            VideoController.ControllerConfig config = new VideoController.ControllerConfig(this, this);
            config.title = videoTitle;
            config.surfaceView = surfaceView;
            config.showSeekControls = true;
            config.showBrightness = true;
            config.anchorView = findViewById(R.id.videoSurfaceContainer);
            videoController = new VideoController(config);
        }
        else {
            videoController.seekBar.setProgress(0);
            videoController.pauseButton.setImageResource(videoController.playIconRes);
            videoController.mediaPlayerControl.seekTo(0);
        }
        loadingView.setVisibility(View.VISIBLE);
        try {
            mediaPlayer.setDataSource(this, videoUri);
            // prepare() is synchronous, so the source is opened before this method returns.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.setDisplay(surfaceView.getHolder());
            Toast.makeText(this, "Can't play this video", Toast.LENGTH_SHORT).show();
            finish();
        }
        mediaPlayer.setDisplay(surfaceView.getHolder());
    }

    /**
     * reset before release returns the player to its idle state. Nulling the field is what the
     * other callbacks test for.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // implement VideoController.MediaPlayerControl
    @Override
    public int getDuration() {
        // These control methods return 0 or false, or do nothing, while no player exists, such as
        // between releasePlayer and the next preparePlayer.
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int position) {
    if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void resumePlayback(){
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // Starting playback clears completed, so a replay after the end counts as unfinished
            // again.
            completed = false;
        }
    }

    @Override
    public void pausePlayback(){
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }


    @Override
    public void onTrackDialogDismiss(DialogInterface dialog) {
        // Closing the track dialog resumes playback through the controller if the player is
        // paused.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            videoController.togglePlayAndShow();
        }
    }

    @Override
    public void selectTrack(DialogInterface dialog, int which){
        // which is the position picked in the dialog and indexes tracks; trackIndex is the
        // player's own track number.
        mediaPlayer.selectTrack(tracks.get(which).trackIndex);
        videoController.fastForward();
        trackDialog.dismiss();
    }

    public class TrackOption {
        /**
         * Stays -1 until a player track index is assigned.
         */
        public int trackIndex = -1;
        public String trackName;

        public TrackOption() {
            this.trackName = "";
        }
    }
}
