package app.video.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import java.util.TimerTask;

/**
 * Runs on the Timer thread after a data reset: starts the app again from its launcher screen in a
 * fresh task, then ends this process, so that no preferences held in memory are written back.
 */
public class RestartAppTask extends TimerTask {
    public Activity activity;

    public RestartAppTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // CLEAR_TASK works only together with NEW_TASK; the pair drops the old activities before
        // the launcher screen starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // Ends the process right after the start request, so nothing still held in memory is
        // written back.
        Process.killProcess(Process.myPid());
    }
}
