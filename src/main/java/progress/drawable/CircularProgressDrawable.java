/*
 * Draws an endless spinner as one stroked arc on a square centred in the drawable's bounds. Two
 * ObjectAnimators drive it through AngleProperty and ArcProperty: angle turns the whole arc
 * continuously, while arc grows on a short repeating cycle. RepeatListener, attached to the arc
 * animator, flips reversed and advances baseRotation on each arc cycle. draw reads angle, arc,
 * baseRotation and reversed together, so every property write invalidates the drawable. start and
 * stop drive both animators at once, keyed on the angle animator's state.
 */
package progress.drawable;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import de.mrapp.util.Condition;

public class CircularProgressDrawable
extends Drawable
implements Animatable {

    public final int color;

    public final int thickness;

    public RectF bounds;

    public Paint paint;

    public float angle;

    public float baseRotation;

    public ObjectAnimator angleAnimator;

    public float arc;

    public ObjectAnimator arcAnimator;

    public boolean reversed;

    public CircularProgressDrawable(int color, int thickness) {

        // Rejects thickness below 1 before any paint or animator is built.
        Condition.INSTANCE.ensureAtLeast(thickness, 1, "The thickness must be at least 1");

        this.color      = color;
        this.thickness  = thickness;
        this.bounds     = new RectF();
        this.paint      = new Paint();

        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.thickness);
        this.paint.setColor(color);

        // With a single target value the animator takes the property's current angle as its start,
        // so the first cycle runs from 0 to 360, one full turn every 2000 ms at constant speed.
        this.angleAnimator = ObjectAnimator.ofFloat(
            this,
            new AngleProperty(this, Float.class, "angle"),
            360.0F
        );
        this.angleAnimator.setInterpolator(new LinearInterpolator());
        this.angleAnimator.setDuration(2000L);
        this.angleAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.angleAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // Arc rises towards 300 with deceleration every 600 ms; RepeatListener reacts to each
        // restart of this animator, not of the angle animator.
        this.arcAnimator = ObjectAnimator.ofFloat(
            this,
            new ArcProperty(this, Float.class, "arc"),
            300.0F
        );
        this.arcAnimator.setInterpolator(new DecelerateInterpolator());
        this.arcAnimator.setDuration(600L);
        this.arcAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.arcAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.arcAnimator.addListener(new RepeatListener(this));
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Reported as TRANSPARENT whatever alpha or colour the paint has.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // The width of the bound RectF must be the same as its height
        float left;
        float right;
        float top;
        float bottom;
        // Centres a square on the longer side and insets every edge by half the stroke plus 0.5 so
        // the stroke stays inside the bounds. Example: bounds 100x60, thickness 4 gives offset 20,
        // left 22.5, right 77.5, top 2.5, bottom 57.5, a 55x55 square.
        int width = (bounds.right - bounds.left);
        int height = (bounds.bottom - bounds.top);

        if (width < height) {
            left    = bounds.left + (this.thickness / 2.0F) + 0.5F;
            right   = bounds.right - (this.thickness / 2.0F) - 0.5F;

            float offset = (height - width) / 2.0F;

            top     = (bounds.top + offset) + (this.thickness / 2.0F) + 0.5F;
            bottom  = bounds.bottom - offset - (this.thickness / 2.0F) - 0.5F;
        } else {
            float offset = (width - height) / 2.0F;

            left    = (bounds.left + offset) + (this.thickness / 2.0F) + 0.5F;
            right   = bounds.right - offset - (this.thickness / 2.0F) - 0.5F;

            top     = bounds.top + (this.thickness / 2.0F) + 0.5F;
            bottom  = bounds.bottom - (this.thickness / 2.0F) - 0.5F;
        }

        this.bounds.left    = left;
        this.bounds.right   = right;
        this.bounds.top     = top;
        this.bounds.bottom  = bottom;
    }

    @Override
    public final void draw(Canvas canvas) {

        // Trace with angle 90, baseRotation 0, arc 100: forward gives start 190, sweep 230, so the
        // head stays at angle+330 while the tail catches up; reversed gives start 90, sweep 130,
        // so the tail stays put and the head grows from 30 to 330 degrees.
        float start = this.angle - this.baseRotation;
        float sweep = 360.0F - this.arc - 30.0F;

        if (!this.reversed) {
            start += this.arc;
        } else {
            sweep = this.arc + 30.0F;
        }

        canvas.drawArc(this.bounds, start, sweep, false, this.paint);
    }

    @Override
    public final boolean isRunning() {
        // Only the angle animator is checked, so start and stop treat both animators as running
        // exactly when this one is.
        return this.angleAnimator.isRunning();
    }

    @Override
    public final void start() {
        if (!this.isRunning()) {
            this.angleAnimator.start();
            this.arcAnimator.start();
            invalidateSelf();
        }
    }

    @Override
    public final void stop() {
        if (this.isRunning()) {
            // Cancelling leaves angle and arc at their current values; reversed and baseRotation
            // are not reset here.
            this.angleAnimator.cancel();
            this.arcAnimator.cancel();
            invalidateSelf();
        }
    }
}
