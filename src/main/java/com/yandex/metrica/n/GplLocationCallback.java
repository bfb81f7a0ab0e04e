/*
 * Bridges Google Play location updates to a platform LocationListener, forwarding one fix from
 * each result.
 */
package com.yandex.metrica.n;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public class GplLocationCallback extends LocationCallback {

    public final LocationListener locationListener;

    public GplLocationCallback(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Log.d("[GplLocationCallback]", "onLocationResult: " + locationResult);
        List<Location> list = locationResult.getLocations();
        // The last location in the batch is passed on, and an empty batch passes null, so the
        // listener must handle a null location.
        Location location = null;
        if (!list.isEmpty()) {
            location = list.get(list.size() - 1);
        }
        this.locationListener.onLocationChanged(location);
    }
}
