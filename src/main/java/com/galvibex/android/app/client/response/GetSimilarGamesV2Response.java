/*
 * Reads a SimilarGamesResult from the reply, which holds a game list and an algorithm string.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.SimilarGamesResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSimilarGamesV2Response extends BaseResponse {
    @SerializedName("result")
    private SimilarGamesResult result;

    /**
     * With no result, getGames gives a new empty list while getAlgorithm gives null, so only the
     * list is null-free.
     */
    public List<Game> getGames() {
        return result != null ? result.getGames() : new ArrayList<Game>();
    }

    public String getAlgorithm() {
        return result != null ? result.getAlgorithm() : null;
    }
}
