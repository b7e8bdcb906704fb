/*
 * Describes the JSON-RPC call that applies a custom mining upgrade; the caller builds Params and
 * picks the request ID.
 */
package com.galvibex.android.feature.mining.client.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class MiningCustomUpgradeRpcRequest(params: BaseJsonRpcRequest.Params, requestId: String) : BaseJsonRpcRequest(
    params, requestId
) {

    override fun getMethod() = "miningEvent.upgradeCustom"

    /**
     * Keyed by an upgrade ID rather than an event ID, unlike UpgradeMiningRpcRequest.
     */
    class Params constructor(
        // Mining upgrade ID
        @SerializedName("miningEventUpgradeId") var miningEventUpgradeId: Int,
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "MiningCustomUpgradeRpcRequest"
    }
}
