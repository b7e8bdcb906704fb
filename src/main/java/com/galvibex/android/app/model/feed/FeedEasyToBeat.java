package com.galvibex.android.app.model.feed;

import com.galvibex.android.app.model.Game;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Feed item holding the games whose scores are easy to beat, read from the data key.
 */
public class FeedEasyToBeat extends IFeed implements Serializable {

    @SerializedName("data")
    private List<Game> games = new ArrayList<>();

    @Override
    public Type getType() {
        return Type.EASY_TO_BEAT;
    }

    public List<Game> getGames() {
        return games;
    }
}
