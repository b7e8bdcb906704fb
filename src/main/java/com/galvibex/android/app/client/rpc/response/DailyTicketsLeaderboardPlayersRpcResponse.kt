/*
 * Holds the daily tickets-leaderboard player ranking; the result is nullable, while its ranking
 * list starts empty, so a missing "ranking" key yields an empty list.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.TicketsLeaderboardUser
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class DailyTicketsLeaderboardPlayersRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        @SerializedName("ranking")
        var ranking = ArrayList<TicketsLeaderboardUser>()
    }
}
