/*
 * Reads the reply's result as an int feed id, defaulting to 0.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class LikeFeedResponse extends BaseResponse {
    @SerializedName("result")
    private int feedId;

    public int getFeedId() {
        return feedId;
    }
}
