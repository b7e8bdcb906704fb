package com.galvibex.android.core.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model holding the Apple identity id; null when the key is absent.
 */
public class NewApiProfileIdentitiesApple {

    @SerializedName("appleId")
    private String appleId;

    public String getAppleId() {
        return appleId;
    }
}
