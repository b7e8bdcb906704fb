/*
 * Builds a JSON-RPC assetLeaderboard.getAll call whose id is the same string as its method name.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

/**
 * It takes no arguments, so every instance sends the same fixed Pagination(100, 0).
 */
class AssetLeaderboardGetAllRpcRequest : BaseJsonRpcRequest(Params(Pagination(100, 0)), REQUEST_ID) {
    companion object {
        val REQUEST_ID = "assetLeaderboard.getAll"
    }

    class Params(@SerializedName("pagination") var pagination: Pagination) : BaseJsonRpcRequest.Params()

    override fun getMethod() = REQUEST_ID
}
