/*
 * Holds the reply to claiming a daily tickets-leaderboard reward: the user's own ranking, the date
 * as a string and the reward.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.TicketsLeaderboardUserRanking
import com.galvibex.android.app.model.TicketsLeaderboardUserReward
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class DailyTicketsLeaderboardClaimRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * Both this and reward are nullable, so callers must handle a reply that omits either.
         */
        @SerializedName("myRanking")
        var myRanking: TicketsLeaderboardUserRanking? = null

        @SerializedName("date")
        var date: String = ""

        @SerializedName("reward")
        var reward: TicketsLeaderboardUserReward? = null
    }
}
