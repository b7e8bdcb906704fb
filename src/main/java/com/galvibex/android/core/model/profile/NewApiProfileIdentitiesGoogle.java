package com.galvibex.android.core.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model holding the Google identity id; null when its key is missing.
 */
public class NewApiProfileIdentitiesGoogle {

    @SerializedName("googleId")
    private String googleId;

    public String getGoogleId() {
        return googleId;
    }
}
