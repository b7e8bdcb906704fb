/*
 * Maps the reply to the burn-all call into a list of virtual tokens under result.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class AvatarInventoryBurnAllRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {
        /**
         * Defaults to an empty list when the key is missing from the reply.
         */
        @SerializedName("virtualTokens")
        var virtualTokens: List<VirtualToken> = mutableListOf()
    }
}
