/*
 * Asks for one page of a feed item's comments; limit and offset are boxed, yet the only
 * constructor sets all three fields.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request to get comments for feed item.
 */
public class GetCommentsRequest {

    @SerializedName("feed_id")
    private int mFeedId;

    @SerializedName("limit")
    private Integer mLimit;

    @SerializedName("offset")
    private Integer mOffset;

    public GetCommentsRequest(int feedId, int limit, int offset) {
        mFeedId = feedId;
        mLimit = limit;
        mOffset = offset;
    }
}
