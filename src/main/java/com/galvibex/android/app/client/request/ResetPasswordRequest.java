/*
 * Carries a single email address, serialized under the key email, with no other fields.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

    @SerializedName("email")
    private String mEmail;

    public ResetPasswordRequest(String email) {
        mEmail = email;
    }
}
