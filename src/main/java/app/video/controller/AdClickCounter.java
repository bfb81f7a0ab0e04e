package app.video.controller;

import android.content.Context;
import android.content.SharedPreferences;

public class AdClickCounter {
    public Context context;


    public AdClickCounter(Context context) {
        this.context = context;
    }

    public void readAdClickCount() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("VIDEOPLAYERS", 0);
        sharedPreferences.getInt("adsclickecountvideo", 0);
    }

}
