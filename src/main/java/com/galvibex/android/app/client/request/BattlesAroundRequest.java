/*
 * Asks for one kind of battle list, named by the type string, with or without a place; send posts
 * this object through ApiService.getBattles.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.GetBattlesResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * The old REST client's battle list (get-battles) of one kind: "active" (joined), "past", or
 * "invited_around" (open battles near the given place).
 */
public class BattlesAroundRequest implements LegacyRequest<GetBattlesResponse> {

    @SerializedName("type")
    private final String type;

    /**
     * The coordinates are boxed Doubles so that a list which needs no place can leave both of them
     * null instead of sending 0.0.
     */
    @SerializedName("latitude")
    private final Double latitude;

    @SerializedName("longitude")
    private final Double longitude;

    /**
     * This form is for a kind with no place, such as new BattlesAroundRequest("past"); it sets
     * both coordinates to null.
     */
    public BattlesAroundRequest(String type) {
        this.type = type;
        this.latitude = null;
        this.longitude = null;
    }

    /**
     * The doubles are autoboxed here; this is the form for a place-based kind such as
     * "invited_around".
     */
    public BattlesAroundRequest(String type, double latitude, double longitude) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Observable<GetBattlesResponse> send(ApiService api) {
        return api.getBattles(this);
    }
}
