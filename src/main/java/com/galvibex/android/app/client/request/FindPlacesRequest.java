/*
 * Sends one point as the find-places body and gets back the places near it; send passes this
 * object to ApiService.findPlaces.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.FindPlacesResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Places near a point (find-places), the battlefields a battle may be held at.
 */
public class FindPlacesRequest implements LegacyRequest<FindPlacesResponse> {

    /**
     * Both coordinates are primitive doubles and the constructor requires them, so they are always
     * present in the body.
     */
    @SerializedName("latitude")
    private final double latitude;

    @SerializedName("longitude")
    private final double longitude;

    public FindPlacesRequest(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Observable<FindPlacesResponse> send(ApiService api) {
        return api.findPlaces(this);
    }
}
