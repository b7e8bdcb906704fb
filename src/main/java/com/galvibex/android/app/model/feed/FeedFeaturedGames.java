package com.galvibex.android.app.model.feed;

import com.galvibex.android.app.model.Game;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Feed item holding the featured games, read from the data key.
 */
public class FeedFeaturedGames extends IFeed implements Serializable {

    @SerializedName("data")
    private List<Game> games = new ArrayList<>();

    @Override
    public Type getType() {
        return Type.FEATURED_GAMES;
    }

    public List<Game> getGames() {
        return games;
    }
}
