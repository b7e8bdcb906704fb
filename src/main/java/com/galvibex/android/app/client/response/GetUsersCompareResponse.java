/*
 * Binds the "result" object of a user comparison to CommonGames, or null when it is absent.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.CommonGames;
import com.google.gson.annotations.SerializedName;

public class GetUsersCompareResponse extends BaseResponse {
    @SerializedName("result")
    private CommonGames data;

    public CommonGames getData() {
        return data;
    }
}
