/*
 * Binds the "result" object to a single Story, or null when it is absent.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Story;
import com.google.gson.annotations.SerializedName;

public class GetFeedItemResponse extends BaseResponse {
    @SerializedName("result")
    private Story data;

    public Story getData() {
        return data;
    }
}
