/*
 * Reads the reply's result as one boolean success flag, defaulting to false.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class FollowUserResponse extends BaseResponse {

    @SerializedName("result")
    private boolean isSuccessful;

    public boolean isSuccessful() {
        return isSuccessful;
    }

}
