/*
 * Turns the text "result" of an email-verification reply into a Type constant, matching it against
 * the three string constants.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class VerifyEmailResponse extends BaseResponse {

    public static final String SENT = "sent";
    public static final String ALREADY_VERIFIED = "user already verified found";
    public static final String USER_NOT_FOUND = "user not found";

    public enum Type {SENT, ALREADY_VERIFIED, USER_NOT_FOUND}

    @SerializedName("result")
    private String result;

    public Type getResult() {
        // Null becomes "" because switching on a null String throws. The default label shares the
        // SENT branch, so null or any unmatched text yields SENT; only the exact texts of the
        // other two constants give their own Type.
        switch (result != null ? result : "") {
            default:
            case SENT:
                return Type.SENT;
            case ALREADY_VERIFIED:
                return Type.ALREADY_VERIFIED;
            case USER_NOT_FOUND:
                return Type.USER_NOT_FOUND;
        }
    }
}
