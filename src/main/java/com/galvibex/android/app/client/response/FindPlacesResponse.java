/*
 * Reads a list of Place from the reply; the list starts empty and the getter returns it directly.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Place;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FindPlacesResponse extends BaseResponse {
    @SerializedName("result")
    private List<Place> places = new ArrayList<>();

    public List<Place> getPlaces() {
        return places;
    }
}
