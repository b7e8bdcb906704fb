/*
 * Sends the old password and the new one entered twice as JSON fields old, new and new_again;
 * nothing here checks that the two new values match.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request for password change.
 */
public class ChangePasswordRequest {

    @SerializedName("old")
    private String mOldPassword;

    @SerializedName("new")
    private String mNewPassword;

    @SerializedName("new_again")
    private String mNewPasswordAgain;

    public ChangePasswordRequest(String oldPassword, String newPassword, String newPasswordAgain) {
        mOldPassword = oldPassword;
        mNewPassword = newPassword;
        mNewPasswordAgain = newPasswordAgain;
    }
}
