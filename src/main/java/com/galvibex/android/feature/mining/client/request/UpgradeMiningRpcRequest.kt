/*
 * Describes the JSON-RPC call that upgrades a mining event along one axis; the caller builds
 * Params and picks the request ID.
 */
package com.galvibex.android.feature.mining.client.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class UpgradeMiningRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String
) : BaseJsonRpcRequest(
    params, requestId
) {

    override fun getMethod() = "miningEvent.upgrade"

    class Params constructor(
        // Mining event ID
        @SerializedName("miningEventId") var miningEventId: Int,
        // Upgrade type: "storage" or "speed"
        @SerializedName("upgrade") var upgrade: String
    ) : BaseJsonRpcRequest.Params()

    /**
     * Pass UPGRADE_TYPE_SPEED or UPGRADE_TYPE_STORAGE as Params.upgrade; the field is a plain
     * String, so other values are not rejected here.
     */
    companion object {
        val REQUEST_ID = "UpgradeMiningRpcRequest"

        // Upgrade types
        val UPGRADE_TYPE_SPEED = "speed"
        val UPGRADE_TYPE_STORAGE = "storage"
    }
}
