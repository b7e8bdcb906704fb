/*
 * Maps the reply's result to a Battle. getBattleId returns 0 instead of throwing when no battle
 * came back, while getBattle returns null.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Battle;
import com.google.gson.annotations.SerializedName;

public class CreateBattleResponse extends BaseResponse {

    @SerializedName("result")
    private Battle battle;

    public int getBattleId() {
        return battle != null ? battle.getId() : 0;
    }

    public Battle getBattle() {
        return battle;
    }
}
