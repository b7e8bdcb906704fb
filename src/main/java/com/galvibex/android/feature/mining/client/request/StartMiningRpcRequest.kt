/*
 * Builds the JSON-RPC call that starts a mining session for an event, passing the event ID and an
 * optional code through Params.
 */
package com.galvibex.android.feature.mining.client.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class StartMiningRpcRequest(miningEventId: Int, code: String?) : BaseJsonRpcRequest(
    Params(miningEventId, code),
    REQUEST_ID
) {

    override fun getMethod() = "miningEvent.startSession"

    class Params constructor(
        @SerializedName("miningEventId") var miningEventId: Int,
        @SerializedName("code") var code: String?
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "StartMiningRpcRequest"
    }
}
