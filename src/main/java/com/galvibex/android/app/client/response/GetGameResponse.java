/*
 * Binds the "result" object to a single Game, or null when it is absent.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Game;
import com.google.gson.annotations.SerializedName;

public class GetGameResponse extends BaseResponse {

    @SerializedName("result")
    private Game game;

    public Game getGame() {
        return game;
    }
}
