/*
 * Builds the create-battle body: a type, the chosen game and user id arrays, a name and, for a
 * local battle, the place's coordinates, name and id; send posts this object through
 * ApiService.createBattle.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.CreateBattleResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Creates a battle (create-battle): "friends" among the invited users, or "local" at a place that
 * players near it may join.
 */
public class CreateBattleRequest implements LegacyRequest<CreateBattleResponse> {

    @SerializedName("type")
    private final String type;

    @SerializedName("games")
    private final int[] games;

    @SerializedName("users")
    private final int[] users;

    @SerializedName("name")
    private final String name;

    @SerializedName("latitude")
    private final Double latitude;

    @SerializedName("longitude")
    private final Double longitude;

    @SerializedName("place_name")
    private final String placeName;

    /**
     * The place id is written under the foursquare_id key, although the field is named placeId.
     */
    @SerializedName("foursquare_id")
    private final String placeId;

    /**
     * Form without a place: it delegates with nulls for the coordinates, place name and place id,
     * as in this("friends", games, users, null, null, name, null, null).
     */
    public CreateBattleRequest(String type, int[] games, int[] users, String name) {
        this(type, games, users, null, null, name, null, null);
    }

    /**
     * The parameter order differs from the field order: name comes sixth, after the coordinates,
     * so a call must put it there.
     */
    public CreateBattleRequest(String type, int[] games, int[] users, Double latitude, Double longitude, String name,
                               String placeName, String placeId) {
        this.type = type;
        this.games = games;
        this.users = users;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.placeName = placeName;
        this.placeId = placeId;
    }

    @Override
    public Observable<CreateBattleResponse> send(ApiService api) {
        return api.createBattle(this);
    }
}
