package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Games similar to a given one and the name of the algorithm that picked them.
 */
public class SimilarGamesResult {

    @SerializedName("games")
    private List<Game> games = new ArrayList<>();
    @SerializedName("algorithm")
    private String algorithm;

    public List<Game> getGames() {
        return games;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
