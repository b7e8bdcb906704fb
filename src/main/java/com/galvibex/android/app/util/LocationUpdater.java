package com.galvibex.android.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

/**
 * Starts and stops the device's location updates for a screen: updates are asked for only while the app holds a
 * location permission (without one nothing is asked and the callback never hears), and delivered on the main thread.
 */
public final class LocationUpdater {

    private LocationUpdater() {}

    static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("MissingPermission")
    public static void requestUpdates(Context context, FusedLocationProviderClient client, LocationRequest request,
                                      LocationCallback callback) {
        if (hasPermission(context)) {
            client.requestLocationUpdates(request, callback, Looper.getMainLooper());
        }
    }

    public static void removeUpdates(Context context, FusedLocationProviderClient client, LocationCallback callback) {
        client.removeLocationUpdates(callback);
    }
}
