/*
 * Binds the "result" object to a Profile; getProfile returns null when the reply has no result.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Profile;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse extends BaseResponse {

    @SerializedName("result")
    private Profile profile;

    public Profile getProfile() {
        return profile;
    }
}
