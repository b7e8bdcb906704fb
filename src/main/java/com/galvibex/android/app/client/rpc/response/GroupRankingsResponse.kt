package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.NewProfile
import com.google.gson.annotations.SerializedName

/** Reply to group.getRankings: the group's members ranked by their score, best first. */
class GroupRankingsResponse : BaseRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("rankings")
        var rankings: ArrayList<RankingEntry> = ArrayList()
    }

    class RankingEntry {
        @SerializedName("user")
        var user: NewProfile = NewProfile()

        @SerializedName("score")
        var score: Int? = 0
    }
}
