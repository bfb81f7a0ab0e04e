/*
 * RecyclerView that cuts vertical fling speed to 90 percent, truncated to int (vy 5000 becomes
 * 4500), leaving horizontal speed unchanged.
 */
package com.torreren.browser.download.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class Recycler_View extends RecyclerView {
    public Recycler_View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int vx, int vy) {
        return super.fling(vx, (int) (vy * 0.9));
    }
}
