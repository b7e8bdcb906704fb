/*
 * Reads the reply's result as one boolean, exposed as isUpdated and defaulting to false.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class UpdateProfileResponse extends BaseResponse {

    @SerializedName("result")
    private boolean isUpdated;

    public boolean isUpdated() {
        return isUpdated;
    }

}
