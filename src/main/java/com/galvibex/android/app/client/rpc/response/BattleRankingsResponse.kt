package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.BattleRanking
import com.galvibex.android.app.model.NewBattleRanking
import com.google.gson.annotations.SerializedName

/** Reply to battle.getRankings: the page's rows and, when the user has played, the user's own ranking. */
class BattleRankingsResponse : BaseRpcResponse() {

    @SerializedName("result")
    var result: Result = Result()

    class Result {
        @SerializedName("rankings")
        var rankings: List<BattleRanking> = ArrayList()

        @SerializedName("userRanking")
        var userRanking: NewBattleRanking? = null
    }
}
