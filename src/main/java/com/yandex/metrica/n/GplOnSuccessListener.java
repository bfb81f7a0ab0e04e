/*
 * Adapts a task success callback into a LocationListener: each location delivered on success is
 * logged at debug level, then passed unchanged to the wrapped listener's onLocationChanged.
 */
package com.yandex.metrica.n;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public class GplOnSuccessListener implements OnSuccessListener<Location> {

    public final LocationListener locationListener;

    public GplOnSuccessListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onSuccess(Location location) {
        Log.d("[GplOnSuccessListener]", "onSuccess: " + location);
        this.locationListener.onLocationChanged(location);
    }
}
