package com.galvibex.android.core.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the Facebook identity's name and uid; either is null when absent from the JSON.
 */
public class NewApiProfileIdentitiesFacebook {

    @SerializedName("fbName")
    private String fbName;

    @SerializedName("fbUid")
    private String fbUid;

    public String getFbName() {
        return fbName;
    }

    public String getFbUid() {
        return fbUid;
    }
}
