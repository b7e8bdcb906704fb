/*
 * Binds the "result" array to Game objects. The empty list from the constructor keeps getGames
 * non-null when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Game;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FindGamesResponse extends BaseResponse {

    @SerializedName("result")
    private List<Game> games;

    public FindGamesResponse() {
        games = new ArrayList<>();
    }

    public List<Game> getGames() {
        return games;
    }
}
