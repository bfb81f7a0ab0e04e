/*
 * Builds and drives the on-screen controls laid over the video player activity: top and bottom
 * bars, a seek bar, lock, screen-mode, rotation and audio-track buttons, and a center panel for
 * swipe volume and brightness. The constructor reads a ControllerConfig, sets the brightness mode
 * to manual where settings may be written, and restores a stored window brightness. It then
 * inflates and wires the views and shows the bars. A ControllerHandler handles timing with two
 * message codes: 1 slides the bars away after a delay that every show() restarts, and 2 refreshes
 * the seek bar and time text while playing. Touches pass through onTouchEvent to a GestureDetector
 * built on PlayerGestureListener, and several steps cast the MediaPlayerControl to
 * Activity_VideoPlayer, so the control must be that activity.
 */
package app.video.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torreren.browser.download.R;
import com.torreren.browser.download.videoplayer.Activity_VideoPlayer;

import app.res.dimen.playback.PlaybackHelper;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Formatter;
import java.util.Locale;

/**
 * The only constructor takes a ControllerConfig, so the lint check for the standard view
 * constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
public class VideoController extends FrameLayout implements MediaControllerView {

  /**
   * Drawable ids copied from ControllerConfig; setAnchorView, updatePauseButton and setLockState
   * put them on the buttons.
   */
  public int backIconRes;
  public int unlockIconRes;
  public int pauseIconRes;
  public int playIconRes;
  public int lockIconRes;
  /**
   * Each label is passed as the scale mode to the surface resize and shown as a hint. Each icon at
   * an index shows the mode the next click gives: index 1 applies Crop and shows ic_stretch, and
   * the next click applies Stretch.
   */
  public String[] screenModeLabels = new String[]{"Fit Screen", "Crop", "Stretch", "100%"};
  public int[] screenModeIcons = new int[]{R.drawable.ic_crop, R.drawable.ic_stretch,
      R.drawable.ic_100, R.drawable.ic_fit_screen};
  /**
   * Index of the mode the next click applies. It starts at 1, so the first click gives Crop, and
   * it wraps from 3 back to 0.
   */
  public int screenModeIndex = 1;
  public boolean showSeekControls;
  /**
   * Maximum level of the music stream. It is read only when showVolume is set, and volume swipes
   * scale against it.
   */
  public int maxVolume;

  /**
   * The config activity, cast, so the constructor fails unless it is an Activity_VideoPlayer.
   */
  public Activity_VideoPlayer player;
  public SurfaceView surfaceView;
  public GestureDetector gestureDetector;

  public MediaPlayerControl mediaPlayerControl;

  public TextView titleView;
  public ImageButton backButton;
  public ImageButton rotateButton;

  /**
   * Parent that show() adds this view to; show() and the hide message both do nothing without it.
   */
  public ViewGroup anchorView;

  /**
   * Panel for the swipe volume or brightness level. It is shown during a swipe and hidden on
   * ACTION_UP.
   */
  public RelativeLayout centerLayout;
  public TextView volumeBrightnessText;
  public View bottomLayout;
  public TextView infoView;

  public TextView currentTimeView;

  public ProgressBar volumeBrightnessProgress;

  public ImageView volumeBrightnessIcon;

  public ImageButton fullscreenButton;
  public ImageButton lockButton;
  public ImageView audioTrackButton;

  public View topLayout;

  /**
   * Also gates the audio focus request and the creation of audioManager, so volume swipes need it
   * set.
   */
  public boolean showVolume;
  public String title;

  /**
   * Window brightness taken at the start of a brightness swipe. It is -1 between swipes because
   * onTouchEvent resets it on ACTION_UP.
   */
  public float savedBrightness = -1;
  // The device's brightness mode before the player set it to manual; -1 while it is untouched.
  public int brightnessMode = -1;
  /**
   * Music volume taken at the start of a volume swipe, reset to -1 on ACTION_UP like
   * savedBrightness.
   */
  public int savedVolume = -1;

  /**
   * True only after the show animation ends and false after restoreUi. It gates both the show
   * animation in show() and the repeating progress ticks.
   */
  public boolean barsShown;
  public ViewConfiguration viewConfig;

  /**
   * Carries message 1 (hide the bars) and message 2 (progress tick).
   */
  public Handler handler = new ControllerHandler(this);
  /**
   * Kept apart from handler so that removeCallbacksAndMessages(null) in showTitleHint drops only
   * pending hint fades, not the hide or tick messages.
   */
  public Handler titleHintHandler = new Handler();
  public boolean locked = false;
  /**
   * Set only when a focus loss paused playback, so a later focus gain resumes only playback that
   * this listener stopped.
   */
  public boolean pausedByFocus = false;

  public boolean autoHide = true;
  /**
   * Each button click calls readAdClickCount on it before doing its own work.
   */
  public AdClickCounter adClickCounter;
  public ImageButton orientationButton;
  public ImageButton nextButton;
  public ImageButton pauseButton;
  public ImageButton previousButton;
  public SeekBar seekBar;
  /**
   * While true, updateProgress leaves the views alone and returns 0, and the progress ticks stop
   * rescheduling.
   */
  public boolean isDragging;
  // Set by a swipe seek in PlayerGestureListener; the seek bar's own drag is isDragging.
  public boolean swipeSeeking;

  public boolean seekedForward = false;

  /**
   * Gates brightness swipes in adjustVolumeOrBrightness.
   */
  public boolean brightnessEnabled;

  public TextView totalTimeView;

  /**
   * Shared output buffer of formatter; formatTime empties it before each use and returns a new
   * String from it.
   */
  public StringBuilder formatBuilder;

  public Formatter formatter;

  /**
   * Null unless showVolume was set; onDetachedFromWindow checks for that before giving up focus.
   */
  public AudioManager audioManager;
  /**
   * Kept so that abandonAudioFocus receives the same listener object that was registered.
   */
  public AudioManager.OnAudioFocusChangeListener focusListener;

  public View controllerView;

  /**
   * Settings handed to the constructor. Fields left alone keep the defaults shown, and the caller
   * sets anchorView, surfaceView and title before construction.
   */
  public static class ControllerConfig {

    public Activity activity;
    public ViewGroup anchorView;
    public MediaPlayerControl control;
    public boolean showBrightness = true;
    public boolean showVolume = true;
    public boolean showSeekControls = true;
    public int backIcon = R.drawable.back;
    public int unlockIcon = R.drawable.ic_lock_open;
    public int nextIcon = R.drawable.ic_next_new;
    public int pauseIcon = R.drawable.ic_pause_new;
    public int playIcon = R.drawable.ic_play_new;
    public int previousIcon = R.drawable.ic_previous_new;
    public int fullscreenIcon = R.drawable.ic_100;
    public int fitScreenIcon = R.drawable.ic_fit_screen;
    public int lockIcon = R.drawable.ic_lock;
    public String title = "";
    public SurfaceView surfaceView;

    public ControllerConfig(Activity activity, MediaPlayerControl control) {
      this.activity = activity;
      this.control = control;
    }
  }

  /**
   * Steps run in a fixed order: copy the config, set up brightness, build the views with
   * setAnchorView, then show(). show() needs the anchor and the views already in place.
   */
  public VideoController(ControllerConfig config) {
    super(config.activity);
    player = (Activity_VideoPlayer) config.activity;
    mediaPlayerControl = config.control;
    title = config.title;
    showSeekControls = config.showSeekControls;
    showVolume = config.showVolume;
    brightnessEnabled = config.showBrightness;
    backIconRes = config.backIcon;
    pauseIconRes = config.pauseIcon;
    playIconRes = config.playIcon;
    unlockIconRes = config.unlockIcon;
    lockIconRes = config.lockIcon;
    surfaceView = config.surfaceView;

    // Where the app may write settings, the system brightness mode is set to manual before the
    // current level is read and applied to the window; onDetachedFromWindow gives the old mode
    // back.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(player)) {
      // The old mode is read first, defaulting to manual, so onDetachedFromWindow can put it back.
      brightnessMode = Settings.System.getInt(player.getContentResolver(),
          Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
      Settings.System.putInt(player.getContentResolver(),
          Settings.System.SCREEN_BRIGHTNESS_MODE,
          Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }
    try {
      WindowManager.LayoutParams lp = player.getWindow().getAttributes();

      // 101 is the value returned when no level is stored, and it lies outside the window range of
      // 0 to 1. On a match, the system brightness (0 to 255) is scaled into that range, so 128
      // gives about 0.502.
      if (getContext().getSharedPreferences("videoplayer", Context.MODE_PRIVATE)
          .getFloat("brightness11", 101) == 101) {
        lp.screenBrightness = Settings.System.getInt(player.getContentResolver(),
            Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
      } else {
        lp.screenBrightness = getContext().getSharedPreferences("videoplayer", Context.MODE_PRIVATE)
            .getFloat("brightness11", 101);
      }
      player.getWindow().setAttributes(lp);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    setAnchorView(config.anchorView);
    show();
  }

  //Create all the views     ...............................................................
  private void setAnchorView(ViewGroup view) {
    // Creates the controller's views and wires every listener. It also sets up audio focus and the
    // gesture detector, and ends by adding the inflated layout to this frame.
    anchorView = view;
    LayoutParams frameParams = new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );

    // Clears earlier children so a repeated call does not stack a second controller layout.
    removeAllViews();
    LayoutInflater inflater = (LayoutInflater) player
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent, so the layout's root parameters are ignored and frameParams is
    // given at addView.
    controllerView = inflater.inflate(R.layout.media_controller, null);
    adClickCounter = new AdClickCounter(player);
    topLayout = controllerView.findViewById(R.id.layout_top);
    backButton = controllerView.findViewById(R.id.top_back);
    backButton.setImageResource(backIconRes);
    if (backButton != null) {
      backButton.requestFocus();
      backButton.setOnClickListener(closeListener);
    }
    titleView = controllerView.findViewById(R.id.top_title);
    centerLayout = controllerView.findViewById(R.id.layout_center);
    // Hidden until a volume or brightness swipe shows it.
    centerLayout.setVisibility(View.GONE);

    volumeBrightnessText = controllerView.findViewById(R.id.tv_volume_brightness);
    volumeBrightnessProgress = controllerView.findViewById(R.id.prg_volume_brightness);
    volumeBrightnessIcon = controllerView.findViewById(R.id.iv_volume_brightness);

    infoView = controllerView.findViewById(R.id.tv_info);

    rotateButton = controllerView.findViewById(R.id.ib_rotation);
    orientationButton = controllerView.findViewById(R.id.ib_rotation_1);
    bottomLayout = controllerView.findViewById(R.id.layout_bottom);
    pauseButton = controllerView.findViewById(R.id.bottom_pause);
    lockButton = controllerView.findViewById(R.id.bottom_lock);
    nextButton = controllerView.findViewById(R.id.bottom_next);
    previousButton = controllerView.findViewById(R.id.bottom_previous);
    fullscreenButton = controllerView.findViewById(R.id.bottom_fullscreen);
    seekBar = controllerView.findViewById(R.id.bottom_seekbar);
    audioTrackButton = controllerView.findViewById(R.id.top_languageTrack);
    audioTrackButton.setOnClickListener(audioTrackListener);

    viewConfig = ViewConfiguration.get(player);
    viewConfig.getScaledTouchSlop();

    if (rotateButton != null) {
      rotateButton.setOnClickListener(orientationClickListener);
    }

    if (pauseButton != null) {
      pauseButton.setOnClickListener(pauseClickListener);
    }

    if (nextButton != null) {
      nextButton.setOnClickListener(nextClickListener);
    }

    if (previousButton != null) {
      previousButton.setOnClickListener(previousClickListener);
    }

    if (lockButton != null) {
      lockButton.setOnClickListener(lockClickListener);
    }

    if (fullscreenButton != null) {
      fullscreenButton.setOnClickListener(screenModeListener);
    }

    // Progress is in thousandths of the duration. With a 200000 ms video, progress 250 maps to
    // 50000 ms in seekListener and back to 250 in updateProgress.
    if (seekBar != null) {
      seekBar.setOnSeekBarChangeListener(seekListener);
      seekBar.setMax(1000);
    }

    totalTimeView = controllerView.findViewById(R.id.bottom_time);
    currentTimeView = controllerView.findViewById(R.id.bottom_time_current);
    formatBuilder = new StringBuilder();
    formatter = new Formatter(formatBuilder, Locale.getDefault());

    Log.d("MARCOw", ((KeyguardManager) player.getSystemService(Context.KEYGUARD_SERVICE))
        .inKeyguardRestrictedInputMode() ? "Lock" : "UnLock");

    orientationButton.setOnClickListener(new RotateClickListener(this));

    // The inflated layout goes into this FrameLayout; show() later adds this frame to anchorView.
    addView(controllerView, frameParams);

    if (showVolume) {
      audioManager = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
      maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      // Permanent and transient losses pause only if playing, and mark pausedByFocus. A gain
      // resumes only when that flag is set and playback is not already running. A loss that allows
      // ducking is ignored, so playback continues.
      audioManager.requestAudioFocus(focusListener = focusChange -> {
        switch (focusChange) {
          case AudioManager.AUDIOFOCUS_GAIN:
            if (pausedByFocus) {
              pausedByFocus = false;
              if (!mediaPlayerControl.isPlaying()) {
                mediaPlayerControl.resumePlayback();
              }
            }
            break;
          case AudioManager.AUDIOFOCUS_LOSS:
            if (mediaPlayerControl.isPlaying()) {
              mediaPlayerControl.pausePlayback();
              pausedByFocus = true;
            }
            break;
          case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            break;
          case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            if (mediaPlayerControl.isPlaying()) {
              mediaPlayerControl.pausePlayback();
              pausedByFocus = true;
            }
            break;
        }
      }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
    // Built last, once the views exist; onTouchEvent skips it while it is null.
    gestureDetector = new GestureDetector(player, new PlayerGestureListener(player, this));
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The player's window is gone: the audio focus and the device's brightness mode are given back.
    if (audioManager != null) {
      audioManager.abandonAudioFocus(focusListener);
    }
    // -1 means the constructor did not change the mode, for example when writing settings was not
    // allowed, so there is nothing to restore.
    if (brightnessMode != -1) {
      Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
          brightnessMode);
    }
  }

  /**
   * Releases the player, then finishes the activity; both steps cast the control to
   * Activity_VideoPlayer.
   */
  public OnClickListener closeListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      adClickCounter.readAdClickCount();
      ((Activity_VideoPlayer) mediaPlayerControl).releasePlayer();
      ((Activity_VideoPlayer) mediaPlayerControl).finish();
    }
  };

  public OnClickListener lockClickListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      adClickCounter.readAdClickCount();
      // The lock flips only once the views and the control exist. show() runs anyway, restarting
      // the hide timer.
      if (controllerView != null && fullscreenButton != null && mediaPlayerControl != null) {
        locked = !locked;
        setLockState(locked);
      }
      show();
    }
  };

  public OnClickListener nextClickListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      adClickCounter.readAdClickCount();
      // The activity moves to the next entry itself; show() then restarts the hide timer and
      // refreshes the bars.
      player.playNext();
      show();
    }
  };

  public OnClickListener previousClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      adClickCounter.readAdClickCount();
      // Remember the position of the video being left
      if (player.playlist != null) {
        if (player.currentIndex >= 0 && player.currentIndex < player.playlist.size()) {
          // The position is saved under the entry's id as a string, read from the player before
          // the index changes.
          PlaybackHelper.savePosition(player, player.mediaPlayer.getCurrentPosition(),
              "" + player.playlist.get(player.currentIndex).id);
        }
      }
      // Steps back with wraparound. From index 0 the index becomes size, and the decrement then
      // lands on the last playlist entry. A player without a playlist has nothing to step to.
      if (!player.playlist.isEmpty()) {
        int index = player.currentIndex;
        if (index - 1 < 0) {
          index = player.playlist.size();
        }
        index--;
        player.currentIndex = index;
        player.loadVideo();
      }
      show();
    }
  };

  public OnClickListener screenModeListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      adClickCounter.readAdClickCount();
      // Applies the current mode first: the label becomes the activity's scaleMode, and the
      // surface is resized from the screen size and video size.
      if (screenModeIndex < 4) {
        Activity_VideoPlayer videoPlayer = (Activity_VideoPlayer) mediaPlayerControl;
        videoPlayer.scaleMode = screenModeLabels[screenModeIndex];
        videoPlayer.surfaceView.resize(PlayerGestureListener.getScreenWidth(videoPlayer),
            PlayerGestureListener.getScreenHeight(videoPlayer), videoPlayer.videoWidth, videoPlayer.videoHeight,
            videoPlayer.scaleMode);
        fullscreenButton.setImageResource(screenModeIcons[screenModeIndex]);
        showTitleHint(screenModeLabels[screenModeIndex]);
      }
      // Moves to the next mode after applying this one: 3 wraps to 0 and any other index goes up
      // by one.
      screenModeIndex = screenModeIndex == 3 ? 0 : screenModeIndex + 1;
      show();
    }
  };

  public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
      // show() queues a progress tick, so removeMessages(2) must come after it. That way no tick
      // rewrites the bar while it is being dragged.
      show();
      isDragging = true;
      handler.removeMessages(2);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
      // Programmatic setProgress calls from updateProgress arrive with fromuser false and are
      // skipped, so ticks do not cause seeks.
      if (mediaPlayerControl == null || !fromuser) {
        return;
      }
      long duration = mediaPlayerControl.getDuration();
      // The multiplication is done in long: a 3600000 ms video at progress 1000 gives 3.6 billion,
      // beyond the int range. At progress 500 of a 600000 ms video, the seek goes to 300000 ms.
      long newPosition = (duration * progress) / 1000L;
      mediaPlayerControl.seekTo((int) newPosition);
      if (currentTimeView != null) {
        currentTimeView.setText(formatTime((int) newPosition));
      }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
      // Clears the flag first so updateProgress works again, then restores the bar, the icon, the
      // hide timer and the ticks.
      isDragging = false;
      updateProgress();
      updatePauseButton();
      show();
      handler.sendEmptyMessage(2);
    }
  };

  /**
   * Brings the bars in and restarts their timers. The add and the show animation run only while
   * the bars are marked hidden, and the remaining steps run on every call.
   */
  public final void show() {
    if (!barsShown && anchorView != null) {
      LayoutParams params = new LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      );
      // The controller is added only while the anchor holds exactly two children. Once it is added
      // the count becomes three, so later calls do not add it again unless other children change.
      if (anchorView.getChildCount() == 2) {
        anchorView.addView(this, params);
      }

      // Run the show animation once the top layout is about to be drawn
      ViewAnimator animator = new ViewAnimator(topLayout);
      // The animation is deferred until the top layout is about to draw, when its measured height
      // is known; before layout, getHeight returns 0.
      animator.view.getViewTreeObserver()
          .addOnPreDrawListener(new PreDrawAnimationListener(animator, this::animateShow));
    }

    updateProgress();

    if (pauseButton != null) {
      pauseButton.requestFocus();
    }

    // Any pending hide is removed first, so the bars hide 6000 ms (3000 times 2) after the latest
    // show() call.
    Message msg = handler.obtainMessage(1);
    handler.removeMessages(1);
    handler.sendMessageDelayed(msg, 3000 * 2);

    updatePauseButton();
    handler.sendEmptyMessage(2);
  }

  /**
   * Syncs the seek bar and both time texts with playback and returns the position in milliseconds.
   * It returns 0 and changes nothing when there is no control or the user is dragging.
   */
  public final int updateProgress() {
    if (mediaPlayerControl == null || isDragging) {
      return 0;
    }

    int position = mediaPlayerControl.getCurrentPosition();
    int duration = mediaPlayerControl.getDuration();
    if (seekBar != null) {
      if (duration > 0) {
        // The long math avoids overflow once positions exceed 2147483 ms. Position 45000 of 180000
        // gives 250. A zero duration leaves the bar where it was.
        long pos = 1000L * position / duration;
        seekBar.setProgress((int) pos);
      }
      seekBar.setSecondaryProgress(0);
    }

    if (totalTimeView != null) {
      totalTimeView.setText(formatTime(duration));
    }

    if (currentTimeView != null) {
      currentTimeView.setText(formatTime(position));
      // After completion the current time reads the full duration, whatever position the player
      // reports.
      if (((Activity_VideoPlayer) mediaPlayerControl).completed) {
        currentTimeView.setText(formatTime(duration));
      }
    }

    // The title is rewritten on each update, so setVideoTitle shows on the next tick or show().
    titleView.setText(title);

    return position;
  }

  public OnClickListener pauseClickListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      adClickCounter.readAdClickCount();
      togglePlayPause();
      show();
    }
  };

  /**
   * Pausing goes through the control, but resuming calls start() on the activity's MediaPlayer
   * directly and clears completed. A null MediaPlayer leaves playback stopped.
   */
  public final void togglePlayPause() {
    if (mediaPlayerControl == null) {
      return;
    }

    if (mediaPlayerControl.isPlaying()) {
      mediaPlayerControl.pausePlayback();
    } else {
      Activity_VideoPlayer videoPlayer = (Activity_VideoPlayer) mediaPlayerControl;
      MediaPlayer mediaPlayer = videoPlayer.mediaPlayer;
      if (mediaPlayer != null) {
        mediaPlayer.start();
        videoPlayer.completed = false;
      }
    }
    updatePauseButton();
  }

  /**
   * The button shows the pause icon while playing and the play icon otherwise.
   */
  public void updatePauseButton() {
    if (controllerView == null || pauseButton == null || mediaPlayerControl == null) {
      return;
    }

    if (mediaPlayerControl.isPlaying()) {
      pauseButton.setImageResource(pauseIconRes);
    } else {
      pauseButton.setImageResource(playIconRes);
    }
  }

  /**
   * Chains two 300 ms slides. The top bar moves from its own height above into place, then the
   * bottom bar moves from its own height below. PreDrawAnimationListener calls it once heights are
   * measured.
   */
  public void animateShow(ViewAnimator animator) {
    ViewAnimator.Builder topBuilder = animator.animate()
        .translationY(-topLayout.getHeight(), 0.0F);
    topBuilder.animator.setDuration(300L);
    ViewAnimator.Builder bottomBuilder = topBuilder.then(bottomLayout)
        .translationY(bottomLayout.getHeight(), 0.0F);
    bottomBuilder.animator.setDuration(300L);
    // Runs when the bottom bar's animation stops. It marks the bars shown, restarts progress
    // ticks, and clears the system UI flags.
    bottomBuilder.onStop = () -> {
      barsShown = true;
      handler.sendEmptyMessage(2);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        player.getWindow()
            .setNavigationBarColor(getResources().getColor(R.color.colorblack));
      }
      player.getWindow().getDecorView().setSystemUiVisibility(0);
    };
  }

  /**
   * Acts as a toggle. Shown bars get a hide message 100 ms away, so they leave almost at once, and
   * hidden bars are shown.
   */
  public void showDelayed() {
    if (barsShown) {
      Message msg = handler.obtainMessage(1);
      handler.removeMessages(1);
      handler.sendMessageDelayed(msg, 100);
    } else {
      show();
    }
  }

  /**
   * Both times are turned into strings before PlaybackHelper.formatDuration formats them, joined
   * as current over total.
   */
  public final String formatTimePair(int currentTime, int totalTime) {
    return PlaybackHelper.formatDuration(currentTime + "") + " / " + PlaybackHelper
        .formatDuration(totalTime + "");
  }

  /**
   * After seeking, togglePlayAndShow switches the play state, so playing video pauses and paused
   * video starts.
   */
  public void seekTo(long position) {
    mediaPlayerControl.seekTo((int) position);
    togglePlayAndShow();
  }

  public void togglePlayAndShow() {
    togglePlayPause();
    show();
    updatePauseButton();
  }

  /**
   * Seeks 800 ms ahead of the current position, so 10000 becomes 10800, then toggles play state
   * like seekTo. The time text shows the target at once.
   */
  public void fastForward() {
    if (mediaPlayerControl == null) {
      return;
    }

    seekedForward = true;
    int pos = (int) (mediaPlayerControl.getCurrentPosition() + 800);
    mediaPlayerControl.seekTo(pos);
    togglePlayAndShow();

    if (currentTimeView != null) {
      currentTimeView.setText(formatTime(pos));
    }

  }

  /**
   * Only stores the title; titleView shows it on the next updateProgress.
   */
  public void setVideoTitle(String title) {
    this.title = title;
  }

  /**
   * Locking hides the bottom controls with INVISIBLE, which keeps their layout space, and removes
   * the rotate button with GONE. The lock button stays visible to unlock, and unlocking restores
   * all of them.
   */
  public final void setLockState(boolean locked) {
    if (locked) {
      bottomLayout.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
      lockButton.setImageResource(lockIconRes);
      pauseButton.setVisibility(View.INVISIBLE);
      fullscreenButton.setVisibility(View.INVISIBLE);
      nextButton.setVisibility(View.INVISIBLE);
      previousButton.setVisibility(View.INVISIBLE);
      seekBar.setVisibility(View.INVISIBLE);
      currentTimeView.setVisibility(View.INVISIBLE);
      totalTimeView.setVisibility(View.INVISIBLE);
      rotateButton.setVisibility(View.GONE);
    } else {
      bottomLayout.setBackgroundColor(getResources().getColor(R.color.video_selected));
      lockButton.setImageResource(unlockIconRes);
      pauseButton.setVisibility(View.VISIBLE);
      fullscreenButton.setVisibility(View.VISIBLE);
      nextButton.setVisibility(View.VISIBLE);
      previousButton.setVisibility(View.VISIBLE);
      seekBar.setVisibility(View.VISIBLE);
      currentTimeView.setVisibility(View.VISIBLE);
      totalTimeView.setVisibility(View.VISIBLE);
      rotateButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * gestureType 1 changes window brightness and any other value changes music volume. percent is
   * the whole offset from the value taken at the start of the swipe, not a step, because that base
   * is kept until ACTION_UP.
   */
  public void adjustVolumeOrBrightness(float percent, int gestureType) {
    if (gestureType == 1) {

      if (brightnessEnabled) {
        volumeBrightnessIcon.setImageResource(R.drawable.ic_brightness);
        // A window brightness of -1, meaning no override, or any level below 0.01 is raised to
        // 0.01 so the swipe starts from a real level.
        if (savedBrightness == -1) {
          savedBrightness = player.getWindow().getAttributes().screenBrightness;
          if (savedBrightness <= 0.01f) {
            savedBrightness = 0.01f;
          }
        }

        centerLayout.setVisibility(View.VISIBLE);

        WindowManager.LayoutParams lp = player.getWindow().getAttributes();
        // With a base of 0.5 and percent 0.3 the level becomes 0.8, and the panel reads 80%.
        // Results are clamped to the range 0.01 to 1.
        lp.screenBrightness = savedBrightness + percent;
        if (lp.screenBrightness >= 1.0f) {
          lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness <= 0.01f) {
          lp.screenBrightness = 0.01f;
        }
        player.getWindow().setAttributes(lp);
        volumeBrightnessProgress.setProgress((int) (lp.screenBrightness * 100));
        volumeBrightnessText
            .setText(MessageFormat.format("{0}%", volumeBrightnessProgress.getProgress()));
        Log.d("BRITENESSS", savedBrightness + "");

        // The new level is stored; the constructor reads this key back on the next launch.
        getContext().getSharedPreferences("videoplayer", Context.MODE_PRIVATE).edit()
            .putFloat("brightness11", lp.screenBrightness).apply();
      }
    } else {
      if (showVolume) {
        volumeBrightnessIcon.setImageResource(R.drawable.ic_volume);

        centerLayout.setVisibility(View.VISIBLE);

        if (savedVolume == -1) {
          savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          if (savedVolume < 0) {
            savedVolume = 0;
          }
        }

        // With maxVolume 15, base 6 and percent 0.4 the volume becomes 12, and the panel reads
        // 80%. With percent -0.5 the cast truncates -7.5 to -7, giving -1, which is clamped to 0.
        int volume = savedVolume + (int) (percent * maxVolume);

        if (volume > maxVolume) {
          volume = maxVolume;
        }

        if (volume < 0) {
          volume = 0;
        }

        // Flags 0 set the volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

        // Integer division: 12 of 15 gives 80, and 1 of 15 gives 6.
        volumeBrightnessProgress.setProgress(volume * 100 / maxVolume);
        volumeBrightnessText
            .setText(MessageFormat.format("{0}%", volumeBrightnessProgress.getProgress()));
      }
    }
  }

  public void restoreUi() {
    // Progress ticks are cancelled and the bars are marked hidden before the system bars are
    // hidden.
    handler.removeMessages(2);
    barsShown = false;
    // Immersive mode with the status and navigation bars hidden; animateShow clears these flags
    // again.
    player.getWindow().getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
  }

  /**
   * ACTION_UP ends a swipe: the saved bases are cleared so the next swipe reads fresh values, and
   * the panel is hidden. Every event is consumed so the detector sees complete gestures.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      savedVolume = -1;
      savedBrightness = -1;
      centerLayout.setVisibility(View.GONE);
    }

    if (gestureDetector != null) {
      gestureDetector.onTouchEvent(event);
    }
    return true;
  }

  public View.OnClickListener orientationClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View view) {
      adClickCounter.readAdClickCount();
      if (mediaPlayerControl != null) {
        // The cast fails unless the control is an Activity_VideoPlayer.
        Activity activity = (Activity_VideoPlayer) mediaPlayerControl;
        // A portrait request turns to landscape; any other requested orientation turns to portrait.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
          activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
          activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
      }
      show();
    }
  };

  /**
   * Shows the text fully opaque and drops any pending fade. After 500 ms it fades out over 200 ms
   * and is set to GONE. A repeated call within 500 ms restarts the wait.
   */
  public void showTitleHint(String title) {
    infoView.setVisibility(View.VISIBLE);
    infoView.setAlpha(1.0f);
    infoView.setText(title);
    titleHintHandler.removeCallbacksAndMessages(null);
    titleHintHandler.postDelayed(() -> ViewAnimator.of(infoView)
        .animate().alpha(0).duration(200).onEnd(() -> infoView.setVisibility(View.GONE)), 500);
  }

  /**
   * Static and holding only a weak reference, so delayed messages do not keep the controller
   * alive. Once the controller is collected, or its control is null, messages are ignored.
   */
  public static class ControllerHandler extends Handler {

    public final WeakReference<VideoController> controllerRef;

    @Override
    public void handleMessage(Message message) {
      VideoController controller = controllerRef.get();
      if (controller == null || controller.mediaPlayerControl == null) {
        return;
      }

      int position;
      switch (message.what) {
        // Builds the hide animation: the top bar moves up by its height and the bottom bar down by
        // its own, 300 ms each. restoreUi runs as the chained step starts, marking the bars hidden
        // and stopping ticks.
        case 1:
          if (controller.anchorView == null) {
            return;
          }
          ViewAnimator animator = new ViewAnimator(controller.topLayout);
          ViewAnimator.Builder topBuilder = new ViewAnimator.Builder(animator);
          topBuilder.animator.translateTo(-controller.topLayout.getHeight());
          topBuilder.animator.setDuration(300L);
          ViewAnimator.Builder bottomBuilder = topBuilder.then(controller.bottomLayout);
          bottomBuilder.animator.translateTo(controller.bottomLayout.getHeight());
          bottomBuilder.animator.setDuration(300L);
          bottomBuilder.onStart = () -> controller.restoreUi();
          break;
        case 2:
          // Refreshes the views and uses the returned position to time the next tick.
          position = controller.updateProgress();

          if (!controller.isDragging && controller.barsShown
              && controller.mediaPlayerControl.isPlaying()) {
            Message msg = obtainMessage(2);
            // Schedules the next tick on the next whole-second boundary of playback. At position
            // 12345 the delay is 655 ms, so the shown seconds change close to when they really do.
            // Ticks only repeat while the bars are shown, playback is running and the user
            // is not dragging.
            sendMessageDelayed(msg, 1000 - (position % 1000));
          }
      }
    }

    public ControllerHandler(VideoController controller) {
      controllerRef = new WeakReference<>(controller);
    }
  }

  /**
   * Splits milliseconds into hours, minutes and seconds. 3725000 gives 1:02:05, and 65000 gives
   * 01:05 because hours are shown only when nonzero.
   */
  public final String formatTime(int milliseconds) {
    int seconds = milliseconds / 1000;
    int s = seconds % 60;
    int m = seconds / 60 % 60;
    int h = seconds / 3600;
    formatBuilder.setLength(0);
    return h > 0 ? formatter.format("%d:%02d:%02d", h, m, s).toString()
        : formatter.format("%02d:%02d", m, s).toString();
  }

  /**
   * Besides this view, only the pause button and the seek bar follow the enabled state.
   */
  @Override
  public void setEnabled(boolean enabled) {
    if (pauseButton != null) {
      pauseButton.setEnabled(enabled);
    }

    if (seekBar != null) {
      seekBar.setEnabled(enabled);
    }
    super.setEnabled(enabled);
  }

  /**
   * updateProgress and formatTime treat the values from getDuration and getCurrentPosition as
   * milliseconds.
   */
  public interface MediaPlayerControl {

    int getDuration();

    int getCurrentPosition();

    void seekTo(int position);

    boolean isPlaying();

    void resumePlayback();

    void pausePlayback();

    void onTrackDialogDismiss(DialogInterface dialog);

    void selectTrack(DialogInterface dialog, int which);
  }

  /**
   * Swaps the control and refreshes the pause icon to match its play state.
   */
  public void setMediaPlayerControlListener(MediaPlayerControl player) {
    this.mediaPlayerControl = player;
    updatePauseButton();
  }

  //........................Language Track listener..................

  public View.OnClickListener audioTrackListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // A closed player has no tracks to offer.
      if (player.mediaPlayer == null) {
        return;
      }
      // Index of the selected audio track in the player's full track list. Below Lollipop it is
      // taken as 1.
      int currentIndex = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
          ? player.mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) : 1;

      player.tracks.clear();

      // A playing video is paused here, since togglePlayAndShow switches a running player off,
      // before the dialog opens.
      if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
        player.videoController.togglePlayAndShow();
      }

      MediaPlayer.TrackInfo[] trackInfo = player.mediaPlayer.getTrackInfo();
      int count = 0, currentTrack = -1;
      // Only audio tracks become options, named by their order among audio tracks. With tracks
      // video, audio, audio and a selected index of 2, the options are Track 1 and Track 2, and
      // currentTrack is 1. It stays -1 when no audio track is selected, so no item is checked.
      for (int i = 0; i < trackInfo.length; i++) {
        if (trackInfo[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
          if (currentIndex == i) {
            currentTrack = count;
          }
          count++;

          Activity_VideoPlayer.TrackOption option = player.new TrackOption();
          option.trackIndex = i;
          option.trackName = "Track " + count;

          player.tracks.add(option);
        }
      }
      CharSequence[] trackTitles = new CharSequence[player.tracks.size()];

      for (int i = 0; i < player.tracks.size(); i++) {
        trackTitles[i] = player.tracks.get(i).trackName;
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(player, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
      builder.setTitle("Select audio track");

      // The callback receives the position in the dialog list; player.tracks holds the matching
      // track indexes in the same order.
      builder.setSingleChoiceItems(trackTitles, currentTrack,
          (dialogInterface, i) -> player.selectTrack(dialogInterface, i));

      // A cancelled dialog goes to onTrackDialogDismiss on the activity.
      builder.setOnCancelListener(dialogInterface -> player.onTrackDialogDismiss(dialogInterface));

      // The dialog is kept on the activity, where the track callbacks can reach it.
      player.trackDialog = builder.create();

      player.trackDialog.show();
    }
  };
}
