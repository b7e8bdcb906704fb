/*
 * Feed entry of kind USER_STORY; Gson fills its Score from the JSON key data, and getType tells it
 * apart from other IFeed entries.
 */
package com.galvibex.android.app.model.feed;

import com.galvibex.android.app.model.Score;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedUserStory extends IFeed implements Serializable {

    @SerializedName("data")
    private Score data;

    @Override
    public Type getType() {
        return Type.USER_STORY;
    }

    public Score getData() {
        return data;
    }

    public FeedUserStory() {
        super();
    }

}
