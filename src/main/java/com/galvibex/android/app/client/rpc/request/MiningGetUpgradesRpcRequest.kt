/*
 * Builds the "miningEvent.getUpgrades" request for one mining event, whose ID goes into Params
 * under the key "miningEventId".
 */
package com.galvibex.android.app.client.rpc.request

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class MiningGetUpgradesRpcRequest(miningEventId: Int) :
    BaseJsonRpcRequest(Params(miningEventId), REQUEST_ID) {

    companion object {
        /**
         * Derived from the class's simple name rather than the method name, so renaming the class
         * changes it.
         */
        val REQUEST_ID = MiningGetUpgradesRpcRequest::class.java.simpleName
    }

    override fun getMethod(): String = "miningEvent.getUpgrades"

    @StabilityInferred(parameters = 0)
    class Params(
        @SerializedName("miningEventId")
        var miningEventId: Int
    ) : BaseJsonRpcRequest.Params()

}
