/*
 * Stand-in for Google Play services location (play-services-location). The real fused location
 * client needs Google Play services on a device; this one answers from the platform
 * LocationManager, which Robolectric lets a test set. Only the members the app calls.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * The last known fix, GPS first and then network; null when there is none. Without location
     * permission the task fails with the platform's SecurityException, as the real one fails.
     */
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        // The task is already complete when returned; the real client asks Google Play services
        // and completes later.
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            source.setResult(location);
        } catch (SecurityException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
