/*
 * Binds the "result" object to a LevelsTiersResult; getResult returns null when the reply carries
 * no result.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.LevelsTiersResult;
import com.google.gson.annotations.SerializedName;

public class GetLevelsAndTiersResponse extends BaseResponse {

    @SerializedName("result")
    private LevelsTiersResult result;

    public LevelsTiersResult getResult() {
        return result;
    }
}
