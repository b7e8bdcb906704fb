package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request to get users, that has been defeated in a Battle Story.
 */
public class GetFeedDefeatedPlayersRequest {

    @SerializedName("feed_id")
    private int mFeedId;

    @SerializedName("limit")
    private Integer mLimit;

    @SerializedName("offset")
    private Integer mOffset;

    /**
     * limit and offset are never set here, so only feed_id is sent.
     */
    public GetFeedDefeatedPlayersRequest(int feedId) {
        mFeedId = feedId;
    }
}
