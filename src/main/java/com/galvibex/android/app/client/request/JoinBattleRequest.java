/*
 * Sends the battle id and, when there is one, a place for the join; send posts this object through
 * ApiService.joinBattle.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.JoinBattleResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Joins the user to a battle (join-battle); a local battle sends the device's place, others none.
 */
public class JoinBattleRequest implements LegacyRequest<JoinBattleResponse> {

    @SerializedName("battle_id")
    private final int battleId;

    /**
     * The coordinates are boxed Doubles, so a caller joining a battle that isn't local can pass
     * null for both instead of 0.0.
     */
    @SerializedName("latitude")
    private final Double latitude;

    @SerializedName("longitude")
    private final Double longitude;

    public JoinBattleRequest(int battleId, Double latitude, Double longitude) {
        this.battleId = battleId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Observable<JoinBattleResponse> send(ApiService api) {
        // The request passes itself as the body, so these three fields are the whole request.
        return api.joinBattle(this);
    }
}
