/*
 * Reads a list of Game from the reply's result; the list starts empty and the getter returns it
 * directly.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Game;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSimilarGamesResponse extends BaseResponse {
    @SerializedName("result")
    private List<Game> games = new ArrayList<>();

    public List<Game> getGames() {
        return games;
    }
}
