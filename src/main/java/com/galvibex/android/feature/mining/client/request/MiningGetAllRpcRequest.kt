/*
 * Builds the JSON-RPC call that lists mining events one page at a time, wrapping the given
 * Pagination in Params.
 */
package com.galvibex.android.feature.mining.client.request

import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class MiningGetAllRpcRequest(pagination: Pagination) : BaseJsonRpcRequest(
    Params(pagination),
    REQUEST_ID
) {

    override fun getMethod() = "miningEvent.getAll"

    /**
     * Paging is the only parameter; no event ID is sent.
     */
    class Params constructor(
        @SerializedName("pagination") var pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "MiningGetAllRpcRequest"
    }
}
