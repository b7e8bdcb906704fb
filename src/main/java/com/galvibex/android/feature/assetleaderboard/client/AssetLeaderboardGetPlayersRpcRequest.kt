/*
 * Builds the request for one page of a leaderboard's players. It carries the leaderboard id and a
 * Pagination of page size then offset. The method name doubles as the request id that callers
 * match against batch replies.
 */
package com.galvibex.android.feature.assetleaderboard.client

import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

/**
 * For example, Pagination(100, 200) asks for the third page of 100 players.
 */
class AssetLeaderboardGetPlayersRpcRequest(leaderboardId: Int, pagination: Pagination) : BaseJsonRpcRequest(Params(leaderboardId, pagination), REQUEST_ID) {

    companion object {
        val REQUEST_ID = "assetLeaderboard.getPlayers"
    }

    class Params(leaderboardId: Int, pagination: Pagination) : BaseJsonRpcRequest.Params() {
        @SerializedName("leaderboardId")
        var leaderboardId: Int = leaderboardId

        @SerializedName("pagination")
        var pagination: Pagination = pagination
    }

    override fun getMethod(): String {
        return REQUEST_ID
    }
}
