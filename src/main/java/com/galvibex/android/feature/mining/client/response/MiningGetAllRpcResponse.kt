/*
 * Gson model of a JSON-RPC reply listing mining events, with a derived view of only those that can
 * be claimed.
 */
package com.galvibex.android.feature.mining.client.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.feature.mining.model.Mining
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class MiningGetAllRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        private set

    @StabilityInferred(parameters = 0)
    class Result {
        @SerializedName("miningEvents")
        var miningEvents: ArrayList<Mining> = arrayListOf()

        /**
         * Rebuilt on each read as a new list that keeps, in order, only the events whose
         * isClaimAllowed() is true, for example one of three, and miningEvents itself is left
         * untouched.
         */
        val miningEventsList: ArrayList<Mining>
            get() {
                val response = arrayListOf<Mining>()

                for (item in miningEvents) {
                    if (item.isClaimAllowed()) {
                        response.add(item)
                    }
                }

                return response
            }
    }
}
