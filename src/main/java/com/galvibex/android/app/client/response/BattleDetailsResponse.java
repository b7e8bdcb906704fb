/*
 * Maps the reply's result object to a Battle; the getter returns it as is, null if absent.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Battle;
import com.google.gson.annotations.SerializedName;

public class BattleDetailsResponse extends BaseResponse {
    @SerializedName("result")
    private Battle battle;

    public Battle getBattle() {
        return battle;
    }
}
