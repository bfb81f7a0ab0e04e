// Stand-in for the analytics SDK's activity callback interface under its short name: the one member that
// com.yandex.metrica.r.a implements.
package com.yandex.metrica.r;

import android.app.Activity;

public interface b_2 {
    void a(Activity activity);
}
