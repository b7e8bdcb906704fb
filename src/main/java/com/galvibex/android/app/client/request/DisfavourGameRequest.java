package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request to disfavour game.
 */
public class DisfavourGameRequest {


    /**
     * Primitive int, so game_id is always present in the JSON.
     */
    @SerializedName("game_id")
    private int mGameId;

    public DisfavourGameRequest(int gameId) {
        mGameId = gameId;
    }
}
