/*
 * Describes the JSON-RPC call for a mining event's friends list; unlike the single-ID requests,
 * the caller builds Params and chooses the request ID.
 */
package com.galvibex.android.feature.mining.client.request

import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class GetMiningFriendsRpcRequest(params: BaseJsonRpcRequest.Params, requestId: String) : BaseJsonRpcRequest(
    params, requestId
) {

    override fun getMethod() = "miningEvent.getFriends"

    /**
     * Gson sends the event ID and the pagination object under these keys.
     */
    class Params constructor(
        @SerializedName("miningEventId") var miningEventId: Int,
        @SerializedName("pagination") var pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "GetMiningFriendsRpcRequest"
    }
}
