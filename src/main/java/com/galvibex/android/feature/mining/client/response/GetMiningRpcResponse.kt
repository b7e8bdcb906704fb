/*
 * Gson model of a JSON-RPC reply holding one mining event. "result" maps to Result and its
 * "miningEvent" key to a Mining, and each is left null when the reply omits it.
 */
package com.galvibex.android.feature.mining.client.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.feature.mining.model.Mining
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetMiningRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null
        private set

    @StabilityInferred(parameters = 0)
    class Result {
        @SerializedName("miningEvent")
        var miningEvent: Mining? = null
    }
}
