package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request to favour game.
 */
public class FavourGameRequest {


    /**
     * Primitive int, so game_id is always present in the JSON.
     */
    @SerializedName("game_id")
    private int mGameId;

    public FavourGameRequest(int gameId) {
        mGameId = gameId;
    }
}
