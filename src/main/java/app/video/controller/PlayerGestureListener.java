/*
 * Turns gestures on the player into VideoController actions. A mainly horizontal drag of more than
 * 60 raw pixels seeks 800 in the drag direction when seek controls are shown. A mainly vertical
 * drag adjusts volume or brightness, with the mode chosen by the half of the width where the drag
 * began. A single tap calls showDelayed. The callback is held as MediaControllerView, but every
 * use casts it to VideoController, so it must be one. Screen sizes are read from the default
 * display on each call.
 */
package app.video.controller;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Must be a VideoController, or the casts in onScroll and onSingleTapUp throw
     * ClassCastException.
     */
    public MediaControllerView callback;
    public Context context;

    public PlayerGestureListener(Context context, MediaControllerView callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float e1X = e1.getRawX();
        float e1Y = e1.getRawY();
        float e2X = e2.getRawX();
        float e2Y = e2.getRawY();
        // Deltas are start minus current, so a drag to the right gives a negative deltaX and a
        // drag upward gives a positive deltaY.
        float deltaX = e1X - e2X;
        float deltaY = e1Y - e2Y;
        // The larger axis decides the gesture, e.g. deltaX -100 with deltaY 30 counts as
        // horizontal and seeks forward.
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            if (Math.abs(deltaX) > 60) {
                VideoController controller = (VideoController) callback;
                boolean forward = deltaX < 0;
                // Horizontal swipe moves the playback position by 800 in the swipe direction
                if (controller.showSeekControls) {
                    if (forward) {
                        if (controller.mediaPlayerControl != null) {
                            controller.swipeSeeking = true;
                            // onScroll fires again and again during one drag, and the delta from
                            // the start stays past 60. A long drag therefore steps forward 800 on
                            // each event, e.g. 5000 becomes 5800, then 6600.
                            int position = (int) (controller.mediaPlayerControl.getCurrentPosition() + 800L);
                            controller.mediaPlayerControl.seekTo(position);
                            controller.show();
                            controller.showTitleHint(controller.formatTimePair(position, controller.mediaPlayerControl.getDuration()));
                            if (controller.barsShown && !controller.swipeSeeking) {
                                controller.updateProgress();
                            }
                        }
                    } else {
                        if (controller.mediaPlayerControl != null) {
                            controller.swipeSeeking = true;
                            // Near the start the result can go below zero, e.g. 500 gives -300,
                            // and that value is passed to seekTo unchanged.
                            int position = (int) (controller.mediaPlayerControl.getCurrentPosition() - 800L);
                            controller.mediaPlayerControl.seekTo(position);
                            controller.show();
                            controller.showTitleHint(controller.formatTimePair(position, controller.mediaPlayerControl.getDuration()));
                            if (controller.barsShown && !controller.swipeSeeking) {
                                controller.updateProgress();
                            }
                        }
                    }
                }
            }
        } else if (Math.abs(deltaY) > 60) {
            Log.i("ViewGestureListener", "deltaY->" + deltaY);
            // The split is at half the width (2.5/5). A drag that starts on the left passes mode
            // 1, one that starts on the right passes mode 2, and one starting exactly on the
            // middle does neither. The amount is deltaY over the screen height, e.g. 480 pixels up
            // on a 1920-pixel-tall screen gives 0.25.
            if (e1.getX() < getScreenWidth(context) * 2.5 / 5) {
                ((VideoController) callback).adjustVolumeOrBrightness(deltaY / getScreenHeight(context), 1);
            } else if (e1.getX() > getScreenWidth(context) * 2.5 / 5) {
                ((VideoController) callback).adjustVolumeOrBrightness(deltaY / getScreenHeight(context), 2);
            }
        }
        // Returning true marks every scroll as consumed, including ones below the 60-pixel
        // threshold.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        ((VideoController) callback).showDelayed();
        // Returning true consumes the tap after asking the controller to show itself.
        return true;
    }

    /**
     * Reads the default display's current metrics, so the value follows rotation.
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}
