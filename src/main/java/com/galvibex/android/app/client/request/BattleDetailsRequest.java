/*
 * Carries a battle id and the device's coordinates into the get-battle-details body; send passes
 * this object to ApiService.getBattleDetails, and LegacyApi.execute subscribes to the returned
 * Observable.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.BattleDetailsResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * A battle's details (get-battle-details) seen from the device's place (the distance to it).
 */
public class BattleDetailsRequest implements LegacyRequest<BattleDetailsResponse> {

    @SerializedName("battle_id")
    private final int battleId;

    /**
     * Both coordinates are primitive doubles, so they are always written, even when they are 0.0;
     * a caller can't leave the place out.
     */
    @SerializedName("latitude")
    private final double latitude;

    @SerializedName("longitude")
    private final double longitude;

    public BattleDetailsRequest(int battleId, double latitude, double longitude) {
        this.battleId = battleId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Observable<BattleDetailsResponse> send(ApiService api) {
        return api.getBattleDetails(this);
    }
}
