/*
 * Reads the reply's result as one boolean, exposed as isDisconnected and defaulting to false.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class DisconnectFacebookResponse extends BaseResponse {

    @SerializedName("result")
    private boolean isDisconnected;

    public boolean isDisconnected() {
        return isDisconnected;
    }

}
