package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class ProfileRequest {

    @SerializedName("id")
    private Integer mProfileId;


    /**
     * With no id, the id key is omitted from the JSON.
     */
    public ProfileRequest() {
    }

    public ProfileRequest(Integer profileId) {
        mProfileId = profileId;
    }
}
