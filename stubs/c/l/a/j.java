// Shim for androidx.fragment.app.FragmentManager under its short name: wraps the real manager.
package c.l.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class j {
    public final FragmentManager manager;

    public j(FragmentManager manager) {
        this.manager = manager;
    }

    // getFragments
    public List<Fragment> c() {
        return manager.getFragments();
    }

    // popBackStack
    public void d() {
        manager.popBackStack();
    }

    // unregisterFragmentLifecycleCallbacks
    public void f(a callbacks) {
        manager.unregisterFragmentLifecycleCallbacks(callbacks);
    }

    // FragmentManager.FragmentLifecycleCallbacks
    public abstract static class a extends FragmentManager.FragmentLifecycleCallbacks {
    }
}
