package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class SetFeedEmotionRequest {

    @SerializedName("feed_id")
    private int mFeedId;

    @SerializedName("emotion")
    private int mEmotion;

    /**
     * Both ints are always sent; emotion is passed through without a range check.
     */
    public SetFeedEmotionRequest(int feedId, int emotion) {
        mFeedId = feedId;
        mEmotion = emotion;
    }
}
