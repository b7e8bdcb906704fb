package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of the check user call: whether the email and the nickname are available.
 */
public class CheckUserResult {

    /**
     * A missing key reads as false, so an absent field means not available.
     */
    @SerializedName("email_available")
    private boolean isEmailAvailable;

    @SerializedName("nickname_available")
    private boolean isNickNameAvailable;

    public boolean isEmailAvailable() {
        return isEmailAvailable;
    }

    public boolean isNickNameAvailable() {
        return isNickNameAvailable;
    }
}
