/*
 * Reads the reply's result as one boolean, exposed as isLoggedOut and defaulting to false.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class LogoutResponse extends BaseResponse {

    @SerializedName("result")
    private boolean isLoggedOut;

    public boolean isLoggedOut() {
        return isLoggedOut;
    }
}
