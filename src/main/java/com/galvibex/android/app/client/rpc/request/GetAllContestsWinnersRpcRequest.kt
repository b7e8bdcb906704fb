/*
 * Builds the JSON-RPC call contest.getAllWinners, sending the caller's Pagination under the key
 * pagination.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

class GetAllContestsWinnersRpcRequest(pagination: Pagination) : BaseJsonRpcRequest(Params(pagination), REQUEST_ID) {

    class Params(
        @SerializedName("pagination") var pagination: Pagination
    ) : BaseJsonRpcRequest.Params() {
        /**
         * Not a constructor parameter and starts as true, so every request sends
         * addSecondaryWinners as true unless changed afterwards.
         */
        @SerializedName("addSecondaryWinners")
        var addSecondaryWinners = true
    }

    companion object {
        val REQUEST_ID = "GetAllContestsWinnersRpcRequest"
    }
    override fun getMethod() = "contest.getAllWinners"
}
