/*
 * Binds the "result" array to GameTier objects for a tier check.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.GameTier;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CheckGamesTiersResponse extends BaseResponse {

    @SerializedName("result")
    private List<GameTier> tiers;

    /**
     * Starting with an empty list keeps getTiers non-null when the reply omits "result".
     */
    public CheckGamesTiersResponse() {
        tiers = new ArrayList<>();
    }

    public List<GameTier> getTiers() {
        return tiers;
    }
}
