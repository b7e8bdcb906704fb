/*
 * Builds the JSON-RPC request that fetches asset leaderboards, always asking for a page of 100
 * entries at offset 0. The method name also serves as the request id.
 */
package com.galvibex.android.feature.assetleaderboard.client

import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class AssetLeaderboardGetAllRpcRequest : BaseJsonRpcRequest(Params(Pagination(100, 0)), REQUEST_ID) {

    companion object {
        /**
         * Callers use this id to find the matching reply in a batch, so it has to equal the method
         * name that getMethod returns.
         */
        val REQUEST_ID = "assetLeaderboard.getAll"
    }

    class Params(pagination: Pagination) : BaseJsonRpcRequest.Params() {
        @SerializedName("pagination")
        var pagination: Pagination = pagination
    }

    override fun getMethod(): String {
        return REQUEST_ID
    }
}
