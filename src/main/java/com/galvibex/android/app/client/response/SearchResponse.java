/*
 * Unpacks a search reply whose single "result" object groups games, developers and user profiles
 * into three separate getters.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Developer;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.SearchResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse extends BaseResponse {


    @SerializedName("result")
    private SearchResult result;

    /**
     * Each getter returns a fresh empty list when "result" is missing. Changes made to that list
     * are not kept in the response, unlike changes to lists read from result.
     */
    public List<Game> getGames() {
        return result != null ? result.getGames() : new ArrayList<>();
    }

    public List<Developer> getDevelopers() {
        return result != null ? result.getDevelopers() : new ArrayList<>();
    }

    public List<Profile> getUsers() {
        return result != null ? result.getUsers() : new ArrayList<>();
    }
}
