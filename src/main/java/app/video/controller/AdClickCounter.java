/*
 * Wraps a context and reads one integer from its private shared preferences, which defaults to 0
 * when the key is absent.
 */
package app.video.controller;

import android.content.Context;

public class AdClickCounter {
    public Context context;


    public AdClickCounter(Context context) {
        this.context = context;
    }

    public void readAdClickCount() {
        context.getSharedPreferences("VIDEOPLAYERS", Context.MODE_PRIVATE).getInt("adsclickecountvideo", 0);
    }

}
