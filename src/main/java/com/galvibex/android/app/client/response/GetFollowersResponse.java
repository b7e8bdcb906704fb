/*
 * Binds the "result" object to a FollowingsResult; with no default, getResult returns null when it
 * is absent.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.FollowingsResult;
import com.google.gson.annotations.SerializedName;

public class GetFollowersResponse extends BaseResponse {

    @SerializedName("result")
    private FollowingsResult result;

    public FollowingsResult getResult() {
        return result;
    }
}
