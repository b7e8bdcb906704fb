/*
 * Gson target for a search reply with three lists, games, developers and users, each read from the
 * JSON key of that name and each starting empty, so a missing key leaves an empty list rather than
 * null.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {
    @SerializedName("games")
    private List<Game> games = new ArrayList<>();

    @SerializedName("developers")
    private List<Developer> developers = new ArrayList<>();

    @SerializedName("users")
    private List<Profile> users = new ArrayList<>();

    public List<Game> getGames() {
        return games;
    }

    public List<Developer> getDevelopers() {
        return developers;
    }

    public List<Profile> getUsers() {
        return users;
    }
}
