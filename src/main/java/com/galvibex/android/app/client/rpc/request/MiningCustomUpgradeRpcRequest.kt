/*
 * Builds the "miningEvent.upgradeCustom" request, which sends the ID of one mining event upgrade
 * in Params under the key "miningEventUpgradeId".
 */
package com.galvibex.android.app.client.rpc.request

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class MiningCustomUpgradeRpcRequest(miningEventUpgradeId: Int) :
    BaseJsonRpcRequest(Params(miningEventUpgradeId), REQUEST_ID) {

    companion object {
        /**
         * Derived from the class's simple name, not from the method name, so renaming the class
         * changes the ID.
         */
        val REQUEST_ID = MiningCustomUpgradeRpcRequest::class.java.simpleName
    }

    override fun getMethod(): String = "miningEvent.upgradeCustom"

    @StabilityInferred(parameters = 0)
    class Params(
        @SerializedName("miningEventUpgradeId")
        var miningEventUpgradeId: Int
    ) : BaseJsonRpcRequest.Params()

}
