/*
 * Gson-mapped holder for the sign-in identities linked to a profile, with one optional object for
 * each of the three provider keys. A getter returns null when its key was absent from the JSON.
 */
package com.galvibex.android.app.model.profile;

import com.google.gson.annotations.SerializedName;
import com.galvibex.android.core.model.profile.NewApiProfileIdentitiesGoogle;
import com.galvibex.android.core.model.profile.NewApiProfileIdentitiesApple;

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
     * Returns the facebook field even though the getter name is shortened.
     */
    public NewApiProfileIdentitiesFacebook getFb() {
        return facebook;
    }

    public NewApiProfileIdentitiesGoogle getGoogle() {
        return google;
    }
}
