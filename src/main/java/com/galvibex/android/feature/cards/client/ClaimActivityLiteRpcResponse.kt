/*
 * Gson reads a reward-claim reply into this shape, with the granted tokens taken from
 * result.rewards.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class ClaimActivityLiteRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null
        /**
         * Null when the reply has no result; only the parser sets it.
         */
        private set

    class Result {

        @SerializedName("rewards")
        var rewards: ArrayList<VirtualToken> = arrayListOf()
    }
}
