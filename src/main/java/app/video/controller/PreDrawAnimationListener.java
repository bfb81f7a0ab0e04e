package app.video.controller;

import android.view.ViewTreeObserver;

/**
 * Hands the animator to the callback before its view's next draw, once, then removes itself.
 */
public class PreDrawAnimationListener implements ViewTreeObserver.OnPreDrawListener {
    public ViewAnimator animator;
    public AnimatorCallback callback;

    public PreDrawAnimationListener(ViewAnimator animator, AnimatorCallback callback) {
        this.animator = animator;
        this.callback = callback;
    }

    @Override
    public boolean onPreDraw() {
        // Removed before the callback runs, so the callback gets the animator only once; returning
        // true lets this frame draw.
        animator.view.getViewTreeObserver().removeOnPreDrawListener(this);
        callback.onReady(animator);
        return true;
    }
}
