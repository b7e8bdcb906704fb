/*
 * Wraps the single int id of a feed item, serialized under the key id.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class GetOldFeedItemRequest {

    @SerializedName("id")
    private int mFeedId;

    public GetOldFeedItemRequest(int feedId) {
        mFeedId = feedId;
    }
}
