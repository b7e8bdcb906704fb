/*
 * Binds the "result" object to a Score rather than a Story, or null when it is absent.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Score;
import com.google.gson.annotations.SerializedName;

public class GetOldFeedItemResponse extends BaseResponse {
    @SerializedName("result")
    private Score data;

    public Score getData() {
        return data;
    }
}
