/*
 * Gson model of a JSON-RPC reply listing mining upgrades. "result" maps to Result, whose
 * miningEventUpgrades starts empty, so a reply without that key gives an empty list, not null.
 */
package com.galvibex.android.feature.mining.client.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.feature.mining.model.MiningUpgrade
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class MiningGetUpgradesResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        private set

    @StabilityInferred(parameters = 0)
    class Result {
        @SerializedName("miningEventUpgrades")
        var miningEventUpgrades: ArrayList<MiningUpgrade> = arrayListOf()
    }
}
