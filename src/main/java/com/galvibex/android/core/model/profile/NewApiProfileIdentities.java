package com.galvibex.android.core.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model grouping a profile's linked sign-in identities; each nested object is null when its
 * key is missing.
 */
public class NewApiProfileIdentities {

    @SerializedName("facebook")
    private NewApiProfileIdentitiesFacebook facebook;

    @SerializedName("google")
    private NewApiProfileIdentitiesGoogle google;

    @SerializedName("apple")
    private NewApiProfileIdentitiesApple apple;

    public NewApiProfileIdentitiesApple getApple() {
        return apple;
    }

    /**
     * Returns the facebook field despite the shorter getter name.
     */
    public NewApiProfileIdentitiesFacebook getFb() {
        return facebook;
    }

    public NewApiProfileIdentitiesGoogle getGoogle() {
        return google;
    }
}
