/*
 * Robolectric tests of the app's start path: the splash screen with its app-open ad or timeout,
 * the start screen's buttons and storage permissions, the exit dialog with its rate button, and
 * the app-open ad shown when the process returns to the foreground. setUp resets the static
 * isShowingAd flag, grants storage access and restarts the process lifecycle so the app-open
 * manager sees foreground changes from a clean state. Helpers find that manager among the
 * application's activity lifecycle callbacks and take started activities one at a time from the
 * shadow queue. Posted work and timeouts run only when a test idles the main looper.
 */
package com.torreren.browser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.torreren.browser.download.Activity.Splash_Activity;
import com.torreren.browser.download.Activity.activity_search;
import com.torreren.browser.download.Utils.Prefrancemanager;
import com.torreren.browser.download.videoplayer.Main_Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * These two permissions are granted in setUp, so the start screen skips its request unless a
     * test denies them.
     */
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The flag is static and outlives a test, so one test's value could block another's ad.
        Splash_AppopenAds.isShowingAd = false;
        shadowOf(app).grantPermissions(READ, WRITE);
        startProcessLifecycle(app);
    }

    // A device starts the manifest's providers with the app, lifecycle-process's among them, in a
    // new process; Robolectric starts none, and keeps the process lifecycle owner from test to
    // test. So the owner starts afresh, watched by this app's app-open manager alone.
    static void startProcessLifecycle(Application app) {
        // The process-wide singleton owner, which Robolectric keeps across tests.
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        // A new registry drops observers from earlier tests and starts at INITIALIZED.
        LifecycleRegistry registry = new LifecycleRegistry(owner);
        // The private callback list of the Application holds the app-open manager that the app
        // registered; it is added again as the new registry's only observer.
        for (Object callback : ReflectionHelpers.<List<?>>getField(app, "mActivityLifecycleCallbacks")) {
            if (callback instanceof Splash_AppopenAds) registry.addObserver((Splash_AppopenAds) callback);
        }
        ReflectionHelpers.setField(owner, "mRegistry", registry);
        // Zero counters with both sent flags set describe a process with no started activity, so
        // the first activity start dispatches ON_START and the first resume dispatches ON_RESUME.
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        // The dispatcher runs its init only once per class load; a fresh flag lets it register
        // again with this test's application.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(StartFlowTest.class.getClassLoader(),
                "androidx.lifecycle.LifecycleDispatcher"), "sInitialized", new AtomicBoolean());
        // The provider's onCreate attaches the owner to the application and moves the registry to
        // CREATED.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    // The app-open manager that Prefrancemanager made and registered for this app.
    private Splash_AppopenAds ads() {
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        for (Object callback : callbacks) {
            if (callback instanceof Splash_AppopenAds) return (Splash_AppopenAds) callback;
        }
        // Reached when the application registered no app-open manager.
        throw new AssertionError("Splash_AppopenAds is not registered");
    }

    private String nextStarted() {
        // Each call takes one intent off the queue, so a second call shows whether anything else
        // was started; null means nothing.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void idle() {
        // Runs only tasks already due; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashShowsLoadedAppOpenAdThenOpensStartScreen() {
        // Only this application class creates and registers the app-open manager.
        assertTrue(app instanceof Prefrancemanager);
        // setup() idles the main looper: ON_START loads the app-open ad, the splash shows it and
        // moves on when it is dismissed, long before its 3.5 s limit.
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertEquals(Activity_Start.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
        // The flag is back to false once the ad is dismissed.
        assertFalse(Splash_AppopenAds.isShowingAd);
    }

    @Test
    public void splashMovesOnAfterTimeoutWhenItCannotShowAnAd() {
        // An ad already on screen keeps the splash from showing one, so only its timeout is left.
        Splash_AppopenAds.isShowingAd = true;
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Half a second in, the splash has neither shown an ad nor timed out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(nextStarted());
        // Moving the recorded start back by 3600 ms puts it past the 3.5 s limit, so the splash's
        // next check, within 100 ms, moves on.
        ads().startTimeMillis -= 3600;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Activity_Start.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
        // Cleared so that the static flag leaves no state behind.
        Splash_AppopenAds.isShowingAd = false;
    }

    // An ad that was shown once: showing it again fails.
    private static void usedAd(Splash_AppopenAds ads) {
        AppOpenAd ad = new AppOpenAd();
        ad.wasShown = true;
        ads.appOpenAd = ad;
        // Stamped with the current time, so the ad's age is zero.
        ads.loadedTimeMillis = new Date().getTime();
    }

    @Test
    public void splashMovesOnWhenThePolledAdFailsToShow() {
        // An ad on screen keeps the splash from trying at creation, so it polls instead.
        Splash_AppopenAds.isShowingAd = true;
        usedAd(ads());
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // With the flag cleared, the next poll tries the used ad, its show fails, and the splash
        // moves on.
        Splash_AppopenAds.isShowingAd = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Activity_Start.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashMovesOnWhenItsReadyAdFailsToShowAtStartOrResume() {
        // The ready ad fails when the splash tries it at once.
        usedAd(ads());
        Splash_Activity first = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertEquals(Activity_Start.class.getName(), nextStarted());
        assertTrue(first.isFinishing());
        // The failure starts the start screen exactly once.
        assertNull(nextStarted());

        // The app is in the foreground already: the splash polls only once it resumes after a pause
        usedAd(ads());
        ActivityController<Splash_Activity> second = Robolectric.buildActivity(Splash_Activity.class).setup();
        // Only the resume after this pause makes the second splash poll.
        second.pause().resume();
        idle();
        assertEquals(Activity_Start.class.getName(), nextStarted());
        assertTrue(second.get().isFinishing());
        // No duplicate start screen.
        assertNull(nextStarted());
    }

    @Test
    public void launchAgainAfterExitOpensOneStartScreen() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Splash_Activity> splash = Robolectric.buildActivity(Splash_Activity.class, launcher).setup();
        assertEquals(Activity_Start.class.getName(), nextStarted());
        // As on a device, the splash pauses, the start screen comes up, and only then does the
        // splash stop, so the process never counts as backgrounded in between.
        splash.pause();
        ActivityController<Activity_Start> start = Robolectric.buildActivity(Activity_Start.class).setup();
        splash.stop().destroy();
        start.get().onBackPressed();
        // Exit in the back dialog ends the first session.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        start.pause().stop().destroy();
        idle();

        Robolectric.buildActivity(Splash_Activity.class, launcher).setup();
        // Four seconds is past the 3.5 s limit, so the ad path or the timeout has finished by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Activity_Start.class.getName(), nextStarted());
        // The relaunch opens one start screen, not two.
        assertNull(nextStarted());
    }

    @Test
    public void startButtonsOpenTheirScreensAfterTheInterstitialOrDirectly() {
        Activity_Start start = Robolectric.buildActivity(Activity_Start.class).setup().get();
        // The start screen loads its interstitial as it is created.
        assertNotNull(start.interstitialAd);
        start.findViewById(R.id.videoplayer).performClick();
        // With an interstitial loaded, the click shows the ad first; the player screen opens only
        // after the looper runs its dismissal.
        assertNull(nextStarted());
        idle();
        assertEquals(Main_Activity.class.getName(), nextStarted());
        // A used interstitial is dropped.
        assertNull(start.interstitialAd);
        start.findViewById(R.id.browser).performClick();
        // With no interstitial, the browser screen opens directly.
        assertEquals(activity_search.class.getName(), nextStarted());
    }

    @Test
    public void storagePermissionsAreAskedOrCreateTheDownloadFolder() {
        // The folder the start screen creates once storage access is granted.
        File folder = new File(Prefrancemanager.getDownloadPath());
        shadowOf(app).denyPermissions(READ, WRITE);
        Activity_Start start = Robolectric.buildActivity(Activity_Start.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // Request code 1 covers both storage permissions in one request.
        assertEquals(1, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        // With rationale still allowed for both, the denial leads to the toast below.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        // -1 is PERMISSION_DENIED for each permission.
        start.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {-1, -1});
        assertEquals("You need to allow access all the permissions", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.exists());

        // Already granted: no request, the folder is made at once.
        shadowOf(app).grantPermissions(READ, WRITE);
        start = Robolectric.buildActivity(Activity_Start.class).setup().get();
        assertNull(shadowOf(start).getLastRequestedPermission());
        assertTrue(folder.isDirectory());
    }

    @Test
    public void backOpensExitDialogWithHomeAndExit() {
        Activity_Start start = Robolectric.buildActivity(Activity_Start.class).setup().get();
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Home only closes the dialog; the screen stays.
        dialog.findViewById(R.id.home).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Exit closes the dialog and finishes the screen.
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageOrTheWebPageWithoutAStore() {
        Activity_Start start = Robolectric.buildActivity(Activity_Start.class).setup().get();
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String id = "details?id=" + app.getPackageName();
        dialog.findViewById(R.id.btn_rate).performClick();
        // With activity checks off, the shadow starts any intent, so the first try, the store
        // scheme, goes through.
        assertEquals("market://" + id, shadowOf(app).getNextStartedActivity().getDataString());

        // No store app: only the web page resolves.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + id));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "web.browser";
        browser.activityInfo.name = "web.browser.Main";
        // A browser that resolves only the web page of the store.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        dialog.findViewById(R.id.btn_rate).performClick();
        assertEquals(web.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackToTheForeground() {
        ActivityController<Activity_Start> controller = Robolectric.buildActivity(Activity_Start.class).setup();
        Splash_AppopenAds ads = ads();
        // The manager loaded an ad when the start screen came up.
        Object loaded = ads.appOpenAd;
        assertNotNull(loaded);
        controller.pause().stop();
        // The process counts as in the background once it has stayed there for 700 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // While the app stays in the background, the loaded ad is neither shown nor replaced.
        assertEquals(loaded, ads.appOpenAd);
        controller.start().resume();
        // Coming back fires ON_START, and the manager shows the ad it holds.
        idle();
        // Shown and dismissed: the dismissal drops the used ad and loads the next one.
        assertFalse(Splash_AppopenAds.isShowingAd);
        assertNotNull(ads.appOpenAd);
        assertNotSame(loaded, ads.appOpenAd);
    }
}
