package com.yandex.metrica.n;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import d.d.b.c.l.f_2;

/**
 * Success callback that hands the single result to a LocationListener.
 */
public class b_2 implements f_2 {

    public final LocationListener a;

    public b_2(LocationListener locationListener) {
        this.a = locationListener;
    }

    @Override
    public void b(Object result) {
        // The result may be null, and is passed on unchanged.
        Location location = (Location) result;
        Log.d("[GplOnSuccessListener]", "onSuccess: " + location);
        this.a.onLocationChanged(location);
    }
}
