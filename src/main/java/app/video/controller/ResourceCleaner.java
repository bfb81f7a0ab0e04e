package app.video.controller;

import android.content.Context;

public class ResourceCleaner {

    /**
     * volatile lets other threads see a fully built instance under double-checked locking.
     */
    public static volatile ResourceCleaner instance = null;

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static ResourceCleaner getInstance(Context context) {
        if (instance == null) {
            synchronized (ResourceCleaner.class) {
                try {
                    if (instance == null) {
                        instance = new ResourceCleaner();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the shared instance; the next getInstance creates a new one.
     */
    public static void release(Context context) {
        instance = null;
    }
}
