/*
 * Gson model of a JSON-RPC reply to a mining claim. The "result" object is read into Result, whose
 * claimedVirtualToken carries the token handed back, and both stay null when their keys are
 * absent.
 */
package com.galvibex.android.feature.mining.client.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class ClaimMiningResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        private set

    @StabilityInferred(parameters = 0)
    class Result {
        @SerializedName("claimedVirtualToken")
        var claimedVirtualToken: VirtualToken? = null
    }
}
