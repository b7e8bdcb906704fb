package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /follow-developer. A missing result reads as false, the same as a failed call.
 */
public class FollowDeveloperResponse extends BaseResponse {

    @SerializedName("result")
    private boolean isSuccessful;

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
