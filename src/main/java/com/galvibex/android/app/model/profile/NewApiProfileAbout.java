/*
 * Gson-mapped, read-only holder of account status flags from the profile API: whether the
 * registration is new, the account is anonymous, the email is verified, and the password is
 * missing. A key absent from the JSON leaves its flag false.
 */
package com.galvibex.android.app.model.profile;

import com.google.gson.annotations.SerializedName;

public class NewApiProfileAbout {

    @SerializedName("newRegistration")
    private boolean newRegistration;

    @SerializedName("isAnonymous")
    private boolean isAnonymous;

    @SerializedName("isEmailVerified")
    private boolean isEmailVerified;

    @SerializedName("missingPassword")
    private boolean missingPassword;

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
