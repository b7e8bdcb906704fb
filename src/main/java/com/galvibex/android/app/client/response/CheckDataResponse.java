/*
 * Binds the "result" object to a GameStatusResult; getResult returns null when the reply has no
 * result.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.GameStatusResult;
import com.google.gson.annotations.SerializedName;

public class CheckDataResponse extends BaseResponse {

    @SerializedName("result")
    private GameStatusResult result;

    public GameStatusResult getResult() {
        return result;
    }
}
