/*
 * Binds the "result" object to a RankingsResult. It is preset in the constructor, so getResult is
 * non-null when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.RankingsResult;
import com.google.gson.annotations.SerializedName;

public class GetGameRankingsResponse extends BaseResponse {

    @SerializedName("result")
    private RankingsResult result;

    public GetGameRankingsResponse() {
        result = new RankingsResult();
    }

    public RankingsResult getResult() {
        return result;
    }
}
