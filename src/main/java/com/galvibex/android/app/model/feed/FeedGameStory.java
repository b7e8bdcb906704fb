/*
 * Feed entry of kind GAME_STORY; Gson fills its Score from the JSON key data, and getType tells it
 * apart from other IFeed entries.
 */
package com.galvibex.android.app.model.feed;

import com.galvibex.android.app.model.Score;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedGameStory extends IFeed implements Serializable {

    @SerializedName("data")
    private Score data;

    @Override
    public Type getType() {
        return Type.GAME_STORY;
    }

    public Score getData() {
        return data;
    }

    public FeedGameStory() {
        super();
    }

}
