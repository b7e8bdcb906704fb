/*
 * Reads the reply's boolean "result" into isSuccessful, which stays false when the key is missing.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class SetMultipleScoreResponse extends BaseResponse {

    @SerializedName("result")
    private boolean isSuccessful;

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
