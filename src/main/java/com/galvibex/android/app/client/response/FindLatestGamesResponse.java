/*
 * Reads a list of Game from the reply; the field has no initial value, so the getter substitutes a
 * new empty list when it is null.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Game;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FindLatestGamesResponse extends BaseResponse {
    @SerializedName("result")
    private List<Game> result;

    public List<Game> getLatestGames() {
        return result != null ? result : new ArrayList<Game>();
    }
}
