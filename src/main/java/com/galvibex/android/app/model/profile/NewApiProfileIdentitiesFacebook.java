/*
 * Gson-mapped pair of display name and user id from a linked social identity; each is null when
 * missing from the JSON.
 */
package com.galvibex.android.app.model.profile;

import com.google.gson.annotations.SerializedName;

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
