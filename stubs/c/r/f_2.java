// Stand-in for androidx.multidex.MultiDexApplication, the application base (from API 21 on there
// is nothing to install). Like lifecycle-process's start-up provider, it attaches the process
// lifecycle owner c.o.r before the app's own onCreate goes on.
package c.r;

import android.app.Application;

import c.o.r;

public class f_2 extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        r.i.attach(this);
    }
}
