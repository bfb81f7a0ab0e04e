package com.yandex.metrica.r;

import android.app.Activity;

import c.l.a.e_2;
import c.l.a.j;
import c.l.a.k;

/**
 * Registers one lifecycle callback object on the activity's manager, reused across activities.
 */
public class a implements com.yandex.metrica.r.b_2 {

    public j.a a;

    public a(b_2 ignored) {
    }

    @Override
    public void a(Activity activity) {
        if (activity instanceof e_2) {
            if (this.a == null) {
                this.a = new j.a() {};
            }
            j manager = ((e_2) activity).B();
            // Removes the callback first so repeated calls for the same activity do not register
            // it twice.
            manager.f(this.a);
            j.a callbacks = this.a;
            ((k) manager).n.add(new k.f_2(callbacks, true));
        }
    }

    public interface b_2 {
    }
}
