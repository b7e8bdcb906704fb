/*
 * Maps the reply's result object to a Profile, which the getter returns directly and which may be
 * null.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Profile;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {

    @SerializedName("result")
    private Profile profile;

    public Profile getProfile() {
        return profile;
    }

}
