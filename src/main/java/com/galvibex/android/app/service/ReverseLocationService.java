/*
 * Turns a LatLng passed in the intent into a readable address and broadcasts the result. Each
 * request runs on the IntentService worker thread. The Geocoder built in onCreate is asked for one
 * match, and that match's address lines are joined with commas. Either an obtained broadcast
 * carrying the name or an error broadcast is sent, so callers must listen for both actions to
 * learn the outcome.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.AppUtils;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Resolves a location to an address name and broadcasts the result.
 */
public class ReverseLocationService extends IntentService {

    private static final String logTag = AppUtils.getTag(ReverseLocationService.class);

    private Geocoder geocoder;

    public ReverseLocationService() {
        super(logTag);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Callers must put a LatLng under extra_location before starting the service.
        LatLng location = intent.getParcelableExtra("extra_location");
        try {
            // Only one match is requested. A null or empty list falls through to the error
            // broadcast below, and so does an IOException from the geocoder backend.
            List<Address> addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Intent reverseGeoLocIntent = new Intent("com.galvibex.android.app.geolocation.obtained");
                reverseGeoLocIntent.putExtra("extra_location_name", TextUtils.join(", ", getAddressLines(addresses.get(0))));
                sendBroadcast(reverseGeoLocIntent);
            } else {
                Logger.error(logTag, "Unable to obtain reversed geolocation");
                sendBroadcast(new Intent("com.galvibex.android.app.geolocation.error"));
            }
        } catch (IOException e) {
            Logger.error(logTag, "Unable to obtain reversed geolocation");
            sendBroadcast(new Intent("com.galvibex.android.app.geolocation.error"));
        }
    }

    /**
     * Converts {@link android.location.Address} to {@link java.util.List} of {@link java.lang.String}
     *
     * @param address {@link android.location.Address}
     * @return {@link java.util.List} of {@link java.lang.String}
     */
    private List<String> getAddressLines(Address address) {
        List<String> elements = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
            elements.add(address.getAddressLine(i));
        return elements;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Geocoder is built once per service instance with the default locale, so the address
        // text follows the device language. onDestroy drops it.
        geocoder = new Geocoder(this, Locale.getDefault());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        geocoder = null;
    }
}
