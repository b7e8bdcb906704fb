/*
 * Maps the boolean "result" of the reply to isSuccessful, which defaults to false when absent.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class SetScoreResponse extends BaseResponse {

    @SerializedName("result")
    private boolean isSuccessful;

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
