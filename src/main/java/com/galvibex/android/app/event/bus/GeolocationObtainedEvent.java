package com.galvibex.android.app.event.bus;

import com.galvibex.android.app.model.LocationInfo;

/**
 * The outcome of a reverse geolocation (ReverseGeolocationIntentService): the place found, or
 * none when the lookup failed or found nothing.
 */
public class GeolocationObtainedEvent {

    private final LocationInfo locationInfo;
    private final boolean success;

    public GeolocationObtainedEvent(LocationInfo locationInfo, boolean success) {
        this.locationInfo = locationInfo;
        this.success = success;
    }

    public GeolocationObtainedEvent(boolean success) {
        this(null, success);
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public boolean hasLocation() {
        return success && locationInfo != null;
    }
}
