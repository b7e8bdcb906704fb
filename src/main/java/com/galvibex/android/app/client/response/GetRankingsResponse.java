/*
 * Binds the "result" array to Ranking objects. Starting with an empty list means getRankings gives
 * an empty list, not null, when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Ranking;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetRankingsResponse extends BaseResponse {

    @SerializedName("result")
    private List<Ranking> rankings;

    public GetRankingsResponse() {
        rankings = new ArrayList<>();
    }

    public List<Ranking> getRankings() {
        return rankings;
    }
}
