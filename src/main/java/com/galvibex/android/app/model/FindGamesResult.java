/*
 * Gson target for a discovery response: featured games, latest games and developers, each an empty
 * list when its key is absent from the JSON.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FindGamesResult {
    @SerializedName("featured")
    private List<Game> featured = new ArrayList<>();
    @SerializedName("latest")
    private List<Game> latest = new ArrayList<>();
    @SerializedName("developers")
    private List<Developer> developers = new ArrayList<>();

    public List<Game> getFeatured() {
        return featured;
    }

    public List<Game> getLatest() {
        return latest;
    }

    public List<Developer> getDevelopers() {
        return developers;
    }
}
