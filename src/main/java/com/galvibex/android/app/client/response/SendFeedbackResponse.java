/*
 * Maps the boolean "result" of sending feedback; a missing key reads as false.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class SendFeedbackResponse extends BaseResponse {

    @SerializedName("result")
    private boolean isSent;

    public boolean isSent() {
        return isSent;
    }
}
