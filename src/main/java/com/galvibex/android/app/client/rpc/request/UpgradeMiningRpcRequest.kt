/*
 * Builds the miningEvent.upgrade JSON-RPC request, sending the mining event id under miningEventId
 * and the upgrade type under upgrade.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class UpgradeMiningRpcRequest(miningEventId: Int, upgradeType: String) : BaseJsonRpcRequest(Params(miningEventId, upgradeType), REQUEST_ID) {

    override fun getMethod(): String {
        return "miningEvent.upgrade"
    }

    class Params(@SerializedName("miningEventId") var miningEventId: Int, // id of the mining event
                 @SerializedName("upgrade") var upgrade: String// speed|storage
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "UpgradeMiningRpcRequest"

        /**
         * Values for upgradeType; the constructor accepts any String, not only these.
         */
        val UPGRADE_TYPE_SPEED = "speed"
        val UPGRADE_TYPE_STORAGE = "storage"
    }
}
