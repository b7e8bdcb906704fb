/*
 * Turns a latitude and longitude into readable text on a background thread and reports it through
 * the default EventBus. start packs the coordinates and a mode into intent extras, and
 * onHandleIntent unpacks them for lookupAddress. lookupAddress asks the platform Geocoder for one
 * result and passes it to buildLocationInfo. Depending on the mode, that result becomes either a
 * comma-joined full address or a single city name. Success posts a GeolocationObtainedEvent
 * carrying a LocationInfo. An empty result or an IOException posts the event with false instead.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.galvibex.android.app.event.bus.GeolocationObtainedEvent;
import com.galvibex.android.app.model.LocationInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ReverseGeolocationIntentService extends IntentService {

    /**
     * Picks how the geocoded Address is turned into text in buildLocationInfo.
     */
    public enum GeolocationMode {
        ADDRESS,
        CITY
    }

    public static void start(Context context, double lat, double lng, @NonNull GeolocationMode type) {
        // With no context the request is dropped silently, and no event is posted.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ReverseGeolocationIntentService.class);
        intent.putExtra("extra_lat", lat);
        intent.putExtra("extra_lng", lng);
        // An enum is Serializable, so it travels as a serializable extra and is cast back in
        // onHandleIntent.
        intent.putExtra("extra_type", type);
        context.startService(intent);
    }

    public ReverseGeolocationIntentService() {
        super(ReverseGeolocationIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Timber.d("onHandleIntent");
        if (intent == null) {
            return;
        }

        // Missing coordinate extras fall back to 0.
        lookupAddress(intent.getDoubleExtra("extra_lat", 0),
                intent.getDoubleExtra("extra_lng", 0),
                (GeolocationMode) intent.getSerializableExtra("extra_type"));
    }

    private void lookupAddress(double lat, double lng, @NonNull GeolocationMode type) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            // Asks for at most one match. The call blocks, which is acceptable on the
            // IntentService worker thread.
            List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);

            // Both a null and an empty result count as failure, so subscribers get a false event
            // rather than nothing.
            if (addressList != null && addressList.size() > 0) {
                LocationInfo locationInfo = buildLocationInfo(addressList.get(0), type);
                EventBus.getDefault().post(new GeolocationObtainedEvent(locationInfo, true));
            } else {
                EventBus.getDefault().post(new GeolocationObtainedEvent(false));
            }
        } catch (IOException ex) {
            Timber.e("Unable to obtain geolocation");
            EventBus.getDefault().post(new GeolocationObtainedEvent(false));
        }
    }

    private LocationInfo buildLocationInfo(@NonNull Address address, @NonNull GeolocationMode type) {
        switch (type) {
            case ADDRESS: {
                // Address lines "1 Main St" and "Springfield" give "1 Main St, Springfield"; an
                // address with no lines gives "".
                String addressValue = TextUtils.join(", ", getAddressLines(address));
                return new LocationInfo(address.getLatitude(), address.getLongitude(), addressValue);
            }

            case CITY: {
                // Stays empty if locality, sub-admin area and admin area are all null. It is still
                // posted as a success with the Address coordinates.
                String cityName = "";

                // Falls back from the most to the least specific area name
                if (address.getLocality() != null) {
                    cityName = address.getLocality();
                } else if (address.getSubAdminArea() != null) {
                    cityName = address.getSubAdminArea();
                } else if (address.getAdminArea() != null) {
                    cityName = address.getAdminArea();
                }

                return new LocationInfo(address.getLatitude(), address.getLongitude(), cityName);
            }
        }

        // Both current modes return inside the switch, so this line is reached only for a mode
        // that has no case.
        return null;
    }

    private List<String> getAddressLines(@NonNull Address address) {
        List<String> lines = new ArrayList<>();
        // getMaxAddressLineIndex() is the last valid index, or -1 if there are no lines
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        return lines;
    }
}
