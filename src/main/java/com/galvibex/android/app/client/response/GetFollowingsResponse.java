/*
 * Binds the "result" object to a FollowingsResult. It is preset in the constructor, so getResult
 * is non-null when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.FollowingsResult;
import com.google.gson.annotations.SerializedName;

public class GetFollowingsResponse extends BaseResponse {

    @SerializedName("result")
    private FollowingsResult result;

    public GetFollowingsResponse() {
        result = new FollowingsResult();
    }

    public FollowingsResult getResult() {
        return result;
    }
}
