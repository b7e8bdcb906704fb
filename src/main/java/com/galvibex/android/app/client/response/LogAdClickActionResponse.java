/*
 * Reads the boolean result of an ad-click log call, defaulting to false.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class LogAdClickActionResponse extends BaseResponse {
    @SerializedName ("result")
    private boolean result;

    public boolean isResult() { return result; }
}
