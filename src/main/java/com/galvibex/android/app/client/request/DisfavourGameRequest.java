package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.DisfavourGameResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Request to disfavour game.
 */
public class DisfavourGameRequest implements LegacyRequest<DisfavourGameResponse> {


    /**
     * Primitive int, so game_id is always present in the JSON.
     */
    @SerializedName("game_id")
    private int mGameId;

    public DisfavourGameRequest(int gameId) {
        mGameId = gameId;
    }

    // The genre and latest-games lists send it through the old REST client.
    @Override
    public Observable<DisfavourGameResponse> send(ApiService api) {
        return api.disfavourGame(this);
    }
}
