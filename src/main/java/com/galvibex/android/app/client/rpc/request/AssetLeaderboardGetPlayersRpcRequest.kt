/*
 * Builds a JSON-RPC assetLeaderboard.getPlayers call for one leaderboard, and uses REQUEST_ID as
 * both the request id and the method name.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

class AssetLeaderboardGetPlayersRpcRequest(id: Int, pagination: Pagination) : BaseJsonRpcRequest(Params(id, pagination), REQUEST_ID) {
    companion object {
        val REQUEST_ID = "assetLeaderboard.getPlayers"
    }

    /**
     * The id argument is sent under the key "leaderboardId".
     */
    class Params(@SerializedName("leaderboardId") var leaderboardId: Int, @SerializedName("pagination") var pagination: Pagination) : BaseJsonRpcRequest.Params()

    override fun getMethod() = REQUEST_ID
}
