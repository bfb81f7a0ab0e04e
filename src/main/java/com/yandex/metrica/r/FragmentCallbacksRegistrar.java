/*
 * Registers one lifecycle-callbacks object with the support fragment manager of each
 * FragmentActivity passed to onActivity. The object is created on first use and reused after that.
 * Other activity types are ignored.
 */
package com.yandex.metrica.r;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class FragmentCallbacksRegistrar implements ActivityCallback {

    public FragmentManager.FragmentLifecycleCallbacks callbacks;

    public FragmentCallbacksRegistrar(b_2 ignored) {
    }

    @Override
    public void onActivity(Activity activity) {
        if (activity instanceof FragmentActivity) {
            if (this.callbacks == null) {
                this.callbacks = new FragmentManager.FragmentLifecycleCallbacks() {};
            }
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            // Unregistering before registering means a repeat call for the same activity does not
            // add the callbacks twice.
            manager.unregisterFragmentLifecycleCallbacks(this.callbacks);
            manager.registerFragmentLifecycleCallbacks(this.callbacks, true);
        }
    }

    public interface b_2 {
    }
}
