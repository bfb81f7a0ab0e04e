package com.torreren.browser.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start command (README: mvn -q test -Dtest=Launch; Surefire's default patterns skip this
 * name). Starts the app from the manifest's launcher as a device would, lets the main looper run
 * until the splash has moved on, prints the screen reached, taps its browser button and prints the
 * next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> current;

    @Test
    public void start() throws Exception {
        StartFlowTest.startProcessLifecycle(app);
        // The manifest's launcher intent, as the home screen would send it.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        followStarts();
        print();
        System.out.println("-- tap: browser");
        current.get().findViewById(R.id.browser).performClick();
        followStarts();
        print();
    }

    private void open(Intent intent) throws Exception {
        // The started intent must name an activity class present on the test classpath.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = current;
        // Device order: the old screen pauses, the new one comes up, then the old one stops.
        if (previous != null) previous.pause();
        current = Robolectric.buildActivity(screen, intent).setup();
        if (previous != null) {
            previous.stop();
            // Only finishing screens are destroyed; the others stay stopped, like a back stack.
            if (previous.get().isFinishing()) previous.destroy();
        }
    }

    // Runs the main looper, in step with the clock, until a screen stays for 5 s without opening
    // another; each screen the app opens is opened as on a device.
    private void followStarts() throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 5000) {
            // Real sleep and looper time move together, so code timed on either clock moves
            // forward.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) continue;
            // Implicit intents name no class to build, so they are printed and do not reset the
            // quiet timer.
            if (next.getComponent() == null) {
                System.out.println("-- asked: " + next.getAction());
                continue;
            }
            open(next);
            quietSince = System.currentTimeMillis();
        }
    }

    private void print() {
        System.out.println("== screen: " + current.get().getClass().getSimpleName());
        print(current.get().getWindow().getDecorView());
    }

    private void print(View view) {
        // A hidden view hides its whole subtree, so the subtree is skipped.
        if (!view.isShown()) return;
        // Button extends TextView, so it has to be checked first.
        if (view instanceof Button) {
            System.out.println("[button] " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ImageView && view.isClickable()) {
            // May print null when the image has no content description.
            System.out.println("[button] " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
