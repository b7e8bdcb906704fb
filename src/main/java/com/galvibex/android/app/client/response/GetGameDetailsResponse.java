/*
 * Binds the "result" object to a GameDetailsResult; getResult returns null when the reply has no
 * result.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.GameDetailsResult;
import com.google.gson.annotations.SerializedName;

public class GetGameDetailsResponse extends BaseResponse {

    @SerializedName("result")
    private GameDetailsResult result;

    public GameDetailsResult getResult() {
        return result;
    }
}
