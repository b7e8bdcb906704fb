/*
 * Builds the miningEvent.purchaseBoost JSON-RPC call, sending only the mining event's id under
 * "miningEventId", with a request id taken from the class name.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class PurchaseMiningBoostRpcRequest(miningEventId: Int) : BaseJsonRpcRequest(Params(miningEventId), REQUEST_ID) {

    override fun getMethod(): String = "miningEvent.purchaseBoost"

    class Params(
        @SerializedName("miningEventId")
        var miningEventId: Int
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = PurchaseMiningBoostRpcRequest::class.java.simpleName
    }
}
