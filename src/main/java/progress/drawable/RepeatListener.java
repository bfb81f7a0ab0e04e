/*
 * Alternates the drawable between its shrinking and growing arc phases each time the animator it
 * listens to repeats; the other three callbacks do nothing.
 */
package progress.drawable;

import android.animation.Animator;

public class RepeatListener implements Animator.AnimatorListener {

    public final CircularProgressDrawable drawable;

    public RepeatListener(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {
        this.drawable.reversed = !this.drawable.reversed;
        if (this.drawable.reversed) {
            // Adding 60 on entering reversed keeps the arc continuous: the forward phase ends with
            // start at angle-base+300, and the reversed phase begins at angle-(base+60), the same
            // point modulo 360.
            float currentBaseRotation = this.drawable.baseRotation;
            this.drawable.baseRotation = (currentBaseRotation + 60.0F) % 360.0F;
        }
    }
}
