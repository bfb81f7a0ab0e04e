// Stand-in for the analytics SDK's activity callback interface: the one member that
// com.yandex.metrica.r.FragmentCallbacksRegistrar implements.
package com.yandex.metrica.r;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
