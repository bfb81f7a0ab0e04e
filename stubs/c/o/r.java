// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: i is the one owner, f its observers
// (f.a adds one). When the first of the app's activities starts, the app has come to the
// foreground, and each observer's @q(ON_START) method runs on the next turn of the main looper,
// after every activity callback of that start. c.r.f_2 attaches it to the application.
package c.o;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class r implements Application.ActivityLifecycleCallbacks {
    public static final r i = new r();
    public final Observers f = new Observers();
    private Application application;
    private int startedActivities;
    private boolean changingConfigurations;

    public static class Observers {
        private final List<h_2> observers = new ArrayList<h_2>();

        public void a(h_2 observer) {
            observers.add(observer);
        }

        void send(e_2.a event) {
            for (h_2 observer : new ArrayList<h_2>(observers)) {
                for (Method method : observer.getClass().getMethods()) {
                    q mark = method.getAnnotation(q.class);
                    if (mark != null && mark.value() == event) {
                        try {
                            method.invoke(observer);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        }
                    }
                }
            }
        }
    }

    // A new application is a new process (or, under Robolectric, a new test): no activity has
    // started yet and the old observers are gone.
    public void attach(Application app) {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        startedActivities = 0;
        changingConfigurations = false;
        f.observers.clear();
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // An activity that stopped only to be recreated (rotation) does not count as leaving.
        if (startedActivities++ == 0 && !changingConfigurations) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    f.send(e_2.a.ON_START);
                }
            });
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        changingConfigurations = activity.isChangingConfigurations();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
