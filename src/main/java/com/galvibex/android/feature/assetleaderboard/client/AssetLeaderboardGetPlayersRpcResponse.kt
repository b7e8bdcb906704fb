/*
 * Maps the reply to the players request. result stays null when the reply carries no result.
 */
package com.galvibex.android.feature.assetleaderboard.client

import com.galvibex.android.core.model.assetleaderboard.AssetLeaderboardRanking
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class AssetLeaderboardGetPlayersRpcResponse : BaseJsonRpcResponse() {

    @SerializedName(value = "result")
    var result: Result? = null
        private set

    class Result {
        @SerializedName(value = "ranking")
        var ranking: ArrayList<AssetLeaderboardRanking> = ArrayList()
    }
}
