/*
 * Builds the JSON-RPC call that fetches one mining event by ID, constructing Params itself and
 * tagging the request with REQUEST_ID.
 */
package com.galvibex.android.feature.mining.client.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class GetMiningRpcRequest(miningEventId: Int) : BaseJsonRpcRequest(
    Params(miningEventId),
    REQUEST_ID
) {

    override fun getMethod() = "miningEvent.get"

    class Params constructor(
        @SerializedName("miningEventId") var miningEventId: Int
    ) : BaseJsonRpcRequest.Params()

    /**
     * Request tag, kept distinct from the method name.
     */
    companion object {
        val REQUEST_ID = "GetMiningRpcRequest"
    }
}
