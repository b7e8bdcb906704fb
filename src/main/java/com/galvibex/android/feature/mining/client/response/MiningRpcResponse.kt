/*
 * Gson model of a JSON-RPC reply with one mining event, shaped like GetMiningRpcResponse. "result"
 * becomes Result and "miningEvent" becomes a Mining, and both stay null when missing.
 */
package com.galvibex.android.feature.mining.client.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.feature.mining.model.Mining
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class MiningRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        private set

    @StabilityInferred(parameters = 0)
    class Result {
        @SerializedName("miningEvent")
        var miningEvent: Mining? = null
    }
}
