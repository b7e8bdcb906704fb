/*
 * Feed entry of kind LEVEL_PROGRESS; Gson fills its LevelProgress from the JSON key data, which
 * getData returns.
 */
package com.galvibex.android.app.model.feed;

import com.galvibex.android.app.model.LevelProgress;
import com.google.gson.annotations.SerializedName;

public class FeedLevelProgress extends IFeed {

    @SerializedName("data")
    private LevelProgress data;

    @Override
    public Type getType() {
        return Type.LEVEL_PROGRESS;
    }

    public LevelProgress getData() {
        return data;
    }

}
