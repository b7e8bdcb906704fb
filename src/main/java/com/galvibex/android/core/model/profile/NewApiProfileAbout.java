/*
 * Gson model of a profile's account status flags, read-only after parsing; any key absent from the
 * JSON leaves its flag false.
 */
package com.galvibex.android.core.model.profile;

import com.google.gson.annotations.SerializedName;

public class NewApiProfileAbout {

    /**
     * The getter for this field is isMissingPassword.
     */
    @SerializedName("missingPassword")
    private boolean missingPassword;

    @SerializedName("isAnonymous")
    private boolean isAnonymous;

    @SerializedName("isEmailVerified")
    private boolean isEmailVerified;

    @SerializedName("newRegistration")
    private boolean newRegistration;

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isEmailVerified() {
        return isEmailVerified;
    }

    public boolean isMissingPassword() {
        return missingPassword;
    }

    public boolean isNewRegistration() {
        return newRegistration;
    }
}
