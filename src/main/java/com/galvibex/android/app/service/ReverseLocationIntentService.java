/*
 * Turns coordinates into a readable place name on a background thread and reports the result by
 * broadcast. start() sends a LatLng in an intent. onHandleIntent asks the Geocoder, created in
 * onCreate, for at most one address. It broadcasts that address's lines joined with commas, or
 * broadcasts an error action when there is no result or the lookup throws IOException.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Intent service for obtaining reverse location.
 */
public class ReverseLocationIntentService extends IntentService {

    public static void start(Context context, LatLng location) {
        Intent i = new Intent(context, ReverseLocationIntentService.class);
        i.putExtra("extra_location", location);
        context.startService(i);
    }

    private Geocoder geocoder;

    public ReverseLocationIntentService() {
        super(ReverseLocationIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LatLng location = intent.getParcelableExtra("extra_location");
        try {
            // The third argument caps results at one, so only the best match is used.
            List<Address> result = geocoder.getFromLocation(location.latitude, location.longitude, 1);
            if (result != null && result.size() > 0) {
                Intent i = new Intent("com.galvibex.android.app.geolocation.obtained");
                // Lines are joined with ", ", so address lines "A" and "B" give "A, B".
                i.putExtra("extra_location_name", TextUtils.join(", ", addressLines(result.get(0))));
                sendBroadcast(i);
            } else {
                Timber.e("Unable to obtain reversed geolocation");
                // An empty or null result sends the same error broadcast as an IOException, so
                // receivers cannot tell the two cases apart.
                sendBroadcast(new Intent("com.galvibex.android.app.geolocation.error"));
            }
        } catch (IOException e) {
            Timber.e("Unable to obtain reversed geolocation");
            sendBroadcast(new Intent("com.galvibex.android.app.geolocation.error"));
        }
    }

    private List<String> addressLines(Address address) {
        List<String> tokens = new ArrayList<>();
        // getMaxAddressLineIndex() is the last valid index, or -1 when there are no lines
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            tokens.add(address.getAddressLine(i));
        }
        return tokens;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        geocoder = new Geocoder(this, Locale.getDefault());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Geocoder lives only between onCreate and onDestroy; onHandleIntent runs within that
        // span.
        geocoder = null;
    }
}
