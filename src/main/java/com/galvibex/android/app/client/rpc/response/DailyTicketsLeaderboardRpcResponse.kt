/*
 * Carries the daily tickets leaderboard reply: the top three players, the user's own ranking and
 * reward, claim availability, reward totals and the minimum ticket count needed for a reward.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.TicketsLeaderboardUser
import com.galvibex.android.app.model.TicketsLeaderboardUserRanking
import com.galvibex.android.app.model.TicketsLeaderboardUserReward
import com.google.gson.annotations.SerializedName

class DailyTicketsLeaderboardRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        @SerializedName("date")
        var date: String = ""

        /**
         * Both date and resetTimestamp are kept as raw strings and stay empty when absent; nothing
         * here parses them.
         */
        @SerializedName("resetTimestamp")
        var resetTimestamp: String = ""

        @SerializedName("top3Players")
        var top3Players: ArrayList<TicketsLeaderboardUser> = ArrayList()

        /**
         * myRanking and reward are null when their keys are absent.
         */
        @SerializedName("myRanking")
        var myRanking: TicketsLeaderboardUserRanking? = null

        @SerializedName("reward")
        var reward: TicketsLeaderboardUserReward? = null

        @SerializedName("claimAvailable")
        var claimAvailable: Boolean = false

        /**
         * The property and JSON key names differ here and on the next field; only the annotation
         * decides the wire key.
         */
        @SerializedName("totalUsdCentsReward")
        var usdCentsReward: Int = 0

        @SerializedName("totalGmeeTokenCentsReward")
        var totalTokenCentsReward: Int = 0

        @SerializedName("minimumTicketsCountForReward")
        var minimumTicketsCountForReward: Int = 0
    }
}
