/*
 * Maps the boolean "result" of logging a push-notification open; a missing key reads as false.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class LogOpenPushNotificationResponse extends BaseResponse {
    @SerializedName("result")
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
