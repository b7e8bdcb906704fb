/*
 * Maps the reply to the single-part burn call; result holds the virtual tokens that the server
 * returned.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class AvatarInventoryBurnRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {
        /**
         * Keeps its empty default when the reply omits the key.
         */
        @SerializedName("virtualTokens")
        var virtualTokens: List<VirtualToken> = mutableListOf()
    }
}
