package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request to get single Feed item.
 */
public class GetFeedItemRequest {


    @SerializedName("id")
    private int mFeedId;

    /**
     * Primitive int, so id is always present in the JSON.
     */
    public GetFeedItemRequest(int feedId) {
        mFeedId = feedId;
    }
}
