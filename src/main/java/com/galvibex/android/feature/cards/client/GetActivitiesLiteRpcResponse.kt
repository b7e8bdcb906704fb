/*
 * Gson reads a list of activities from result.activities, each with a type string, a claimed flag
 * and optional leaderboard metadata.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class GetActivitiesLiteRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {

        @SerializedName("activities")
        var activities: ArrayList<LeaderboardActivity> = arrayListOf()
    }

    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can call, and
     * keys missing from the JSON keep these defaults.
     */
    class LeaderboardActivity(
        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("type")
        var type: String = "",

        @SerializedName("isClaimed")
        var isClaimed: Boolean = false,

        @SerializedName("metadata")
        var metadata: Metadata? = null
    )

    /**
     * An absent leaderboardId or rank reads as null, not 0.
     */
    class Metadata(
        @SerializedName("leaderboardId")
        var leaderboardId: Int? = null,

        @SerializedName("rank")
        var rank: Int? = null
    )
}
