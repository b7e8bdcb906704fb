package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName

/**
 * The logged-in player's own standing on the daily tickets leaderboard.
 */
class TicketsLeaderboardUserRanking {
    @SerializedName("ticketsCount")
    var ticketsCount: Int = 0
}
