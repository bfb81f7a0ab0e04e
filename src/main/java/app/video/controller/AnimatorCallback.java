package app.video.controller;

/**
 * Receives a ViewAnimator once its view is about to be drawn, so that the view's size is known.
 */
public interface AnimatorCallback {
    void onReady(ViewAnimator animator);
}
