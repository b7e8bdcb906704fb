/*
 * Gson target for a rankings reply: the list comes from the JSON key scores and starts empty, so
 * getRankings returns an empty list rather than null when that key is absent.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankingsResult implements Serializable {
    @SerializedName("scores")
    private List<Ranking> rankings = new ArrayList<>();

    private Game game;

    public List<Ranking> getRankings() {
        return rankings;
    }

    public Game getGame() {
        return game;
    }

}
