package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.NewBattle
import com.google.gson.annotations.SerializedName

/** Reply to battle.get: the battle, with the rankings around the user. */
class BattleDetailsResponse : BaseRpcResponse() {

    @SerializedName("result")
    var result: Result = Result()

    class Result {
        @SerializedName("battle")
        var battle: NewBattle = NewBattle()
    }
}
