/*
 * Maps the reply's result object to a BattleResult, which the getter returns as is, null if
 * absent.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.BattleResult;
import com.google.gson.annotations.SerializedName;

public class SetBattleResultsResponse extends BaseResponse {
    @SerializedName("result")
    private BattleResult battleResult;

    public BattleResult getBattleResult() {
        return battleResult;
    }
}
