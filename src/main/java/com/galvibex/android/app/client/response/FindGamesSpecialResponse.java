/*
 * Unpacks a FindGamesResult that holds featured games, latest games and developers into three list
 * getters.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Developer;
import com.galvibex.android.app.model.FindGamesResult;
import com.galvibex.android.app.model.Game;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FindGamesSpecialResponse extends BaseResponse {
    @SerializedName("result")
    private FindGamesResult result;

    /**
     * Each getter returns a new empty list when result is null; otherwise it returns the result's
     * own list as given.
     */
    public List<Game> getFeaturedGames() {
        return result != null ? result.getFeatured() : new ArrayList<Game>();
    }

    public List<Game> getLatestGames() {
        return result != null ? result.getLatest() : new ArrayList<Game>();
    }

    public List<Developer> getDevelopers() {
        return result != null ? result.getDevelopers() : new ArrayList<Developer>();
    }
}
