package com.yandex.metrica.n;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import com.google.android.gms.location.LocationResult;

import java.util.List;

/**
 * Forwards location results to a plain LocationListener.
 */
public class a extends d.d.b.c.i.b_2 {

    public final LocationListener a;

    public a(LocationListener locationListener) {
        this.a = locationListener;
    }

    @Override
    public void a(LocationResult locationResult) {
        Log.d("[GplLocationCallback]", "onLocationResult: " + locationResult);
        LocationListener locationListener = this.a;
        List<Location> list = locationResult.a;
        Location location = null;
        // Only the last location of the batch is passed on; an empty batch is passed on as null.
        if (!list.isEmpty()) {
            location = list.get(list.size() - 1);
        }
        locationListener.onLocationChanged(location);
    }
}
