/*
 * Maps the boolean "result" of referrer tracking; a missing key reads as false.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class TrackReferrerResponse extends BaseResponse {
    @SerializedName("result")
    private boolean isSuccessful;

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
