/*
 * Describes the JSON-RPC call that buys a boost for a mining event; the caller constructs Params
 * and the request ID.
 */
package com.galvibex.android.feature.mining.client.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class PurchaseMiningBoostRpcRequest(params: BaseJsonRpcRequest.Params, requestId: String) : BaseJsonRpcRequest(
    params, requestId
) {

    override fun getMethod() = "miningEvent.purchaseBoost"

    /**
     * Only the event ID is sent; no boost type or amount.
     */
    class Params constructor(
        @SerializedName("miningEventId") var miningEventId: Int
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "PurchaseMiningBoostRpcRequest"
    }
}
