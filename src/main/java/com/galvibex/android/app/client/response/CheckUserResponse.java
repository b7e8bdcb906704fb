/*
 * Reads a CheckUserResult from the reply and exposes two availability flags from it.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.CheckUserResult;
import com.google.gson.annotations.SerializedName;

public class CheckUserResponse extends BaseResponse {
    @SerializedName("result")
    private CheckUserResult result;

    /**
     * Both getters report false when the result is null, so a reply without a result reads as
     * unavailable.
     */
    public boolean isEmailAvailable() {
        return result != null && result.isEmailAvailable();
    }

    public boolean isNickNameAvailable() {
        return result != null && result.isNickNameAvailable();
    }
}
