// Shim for androidx.fragment.app.FragmentManagerImpl under its short name: adding a holder to n
// registers its callbacks on the real manager (registerFragmentLifecycleCallbacks).
package c.l.a;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class k extends j {
    // mLifecycleCallbacks
    public final List<f_2> n = new ArrayList<f_2>() {
        @Override
        public boolean add(f_2 holder) {
            manager.registerFragmentLifecycleCallbacks(holder.a, holder.b);
            return super.add(holder);
        }
    };

    public k(FragmentManager manager) {
        super(manager);
    }

    // FragmentLifecycleCallbacksHolder
    public static class f_2 {
        public final j.a a;
        public final boolean b;

        public f_2(j.a callbacks, boolean recursive) {
            this.a = callbacks;
            this.b = recursive;
        }
    }
}
