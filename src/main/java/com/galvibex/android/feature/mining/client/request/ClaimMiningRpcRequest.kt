/*
 * Builds the JSON-RPC call that claims a mining event by wrapping its ID in Params for the base
 * request.
 */
package com.galvibex.android.feature.mining.client.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class ClaimMiningRpcRequest(miningEventId: Int) : BaseJsonRpcRequest(
    Params(miningEventId),
    REQUEST_ID
) {

    /**
     * The request ID doubles as the method name.
     */
    override fun getMethod() = REQUEST_ID

    class Params constructor(
        @SerializedName("miningEventId") var miningEventId: Int
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "miningEvent.claim"
    }
}
