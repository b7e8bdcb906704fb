/*
 * Maps the JSON-RPC reply that lists lottos, split by Gson into those still active and those
 * waiting for a reward claim.
 */
package com.galvibex.android.core.network.rpc.response

import com.galvibex.android.app.model.Lotto
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class GetAllLottosRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    val result: Result? = null

    class Result {
        /**
         * Stays an empty list when the key is missing from the reply.
         */
        @SerializedName("active")
        var active: ArrayList<Lotto> = arrayListOf()

        @SerializedName("toClaimReward")
        var toClaimReward: ArrayList<Lotto> = arrayListOf()
    }
}
