/*
 * Names a feed item and optionally a filter, for which LIKES and DISLIKES are the values defined
 * here. Neither constructor sets limit or offset, and the one-argument form leaves filter null
 * too.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request to get emotions for feed item.
 */
public class GetFeedEmotionsRequest {

    public static final String LIKES = "likes";
    public static final String DISLIKES = "dislikes";

    @SerializedName("feed_id")
    private int mFeedId;

    @SerializedName("limit")
    private Integer mLimit;

    @SerializedName("offset")
    private Integer mOffset;

    @SerializedName("filter")
    private String mFilter;

    public GetFeedEmotionsRequest(int feedId) {
        mFeedId = feedId;
    }

    public GetFeedEmotionsRequest(int feedId, String filter) {
        mFeedId = feedId;
        mFilter = filter;
    }
}
