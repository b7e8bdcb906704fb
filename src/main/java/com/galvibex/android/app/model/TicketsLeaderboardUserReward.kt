package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName

/**
 * What a place on the daily tickets leaderboard wins: cash in whole cents and tickets; either may
 * be 0.
 */
class TicketsLeaderboardUserReward {
    @SerializedName("usdCents")
    var usdCents: Int = 0

    @SerializedName("ticketsCount")
    var ticketsCount: Int = 0
}
