/*
 * A feed entry whose "data" JSON field holds a Score. It reports Type.BATTLE_STORY, so IFeed
 * consumers can tell it apart from other feed kinds.
 */
package com.galvibex.android.app.model.feed;

import com.galvibex.android.app.model.Score;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedBattleStory extends IFeed implements Serializable {
    @SerializedName("data")
    private Score data;

    public Score getData() {
        return data;
    }

    @Override
    public Type getType() {
        return Type.BATTLE_STORY;
    }
}
