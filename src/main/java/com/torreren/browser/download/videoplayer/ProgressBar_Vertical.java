/*
 * ProgressBar turned on its side: it measures with swapped specs, draws its horizontal self
 * rotated a quarter turn so it fills from the bottom up, and lets a vertical drag set the level.
 */
package com.torreren.browser.download.videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ProgressBar;

public class ProgressBar_Vertical extends ProgressBar {
    public int width;
    public int height;
    public int oldWidth;
    public int oldHeight;

    public ProgressBar_Vertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotating -90 degrees and then shifting by the height brings the rotated horizontal
        // drawing back inside the view's bounds.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures with width and height specs swapped, and the swapped result is
        // reported back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The parent lays out its drawable with the sides swapped to match the rotated drawing;
        // the real sizes are kept for setProgress.
        super.onSizeChanged(h, w, oldh, oldw);

        width = w;
        height = h;
        oldWidth = oldw;
        oldHeight = oldh;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setSelected(true);
                setPressed(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // The top of the bar is full and the bottom empty: max 100, height 400 and y 100
                // give 100 - 25 = 75. A drag below the bottom gives a negative value, which
                // setProgress turns into 0.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_UP:
                setSelected(false);
                setPressed(false);
                break;
        }
        return true;
    }

    @Override
    public synchronized void setProgress(int progress) {

        if (progress >= 0) {
            super.setProgress(progress);
        } else {
            super.setProgress(0);
        }
        // Passes the stored sizes through onSizeChanged again after every change.
        onSizeChanged(width, height, oldWidth, oldHeight);
    }
}
