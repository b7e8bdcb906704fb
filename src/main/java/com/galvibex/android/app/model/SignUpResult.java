/*
 * Gson fills the int from the sign-up response's sms_invite_count field.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

public class SignUpResult {

    @SerializedName("sms_invite_count")
    private int smsInviteCount;

    public int getSmsInviteCount() {
        return smsInviteCount;
    }
}
