/*
 * Builds the JSON-RPC call that fetches a mining event's upgrades, wrapping its ID in Params and
 * tagging it with REQUEST_ID.
 */
package com.galvibex.android.feature.mining.client.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class MiningGetUpgradesRpcRequest(miningEventId: Int) : BaseJsonRpcRequest(
    Params(miningEventId),
    REQUEST_ID
) {

    override fun getMethod() = "miningEvent.getUpgrades"

    /**
     * Serialized as miningEventId, the key the other event requests use.
     */
    class Params constructor(
        @SerializedName("miningEventId") var miningEventId: Int
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "MiningGetUpgradesRpcRequest"
    }
}
