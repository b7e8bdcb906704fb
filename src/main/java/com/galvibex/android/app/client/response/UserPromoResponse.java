/*
 * Reads the reply's result as a single boolean, exposed through isSent and defaulting to false.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class UserPromoResponse extends BaseResponse {

    @SerializedName("result")
    private boolean isSent;

    public boolean isSent() {
        return isSent;
    }
}
