package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName

/**
 * One player row of the daily tickets leaderboard: who, the tickets collected today, the place
 * (0 when unranked) and what that place wins, if anything.
 */
class TicketsLeaderboardUser {
    @SerializedName("user")
    lateinit var user: Profile

    @SerializedName("ticketsCount")
    var ticketsCount: Int = 0

    @SerializedName("rank")
    var rank: Int = 0

    @SerializedName("reward")
    var reward: TicketsLeaderboardUserReward? = null
}
