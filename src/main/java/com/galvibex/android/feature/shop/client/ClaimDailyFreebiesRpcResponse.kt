/*
 * Gson model of a reply carrying VirtualToken rewards, which default to an empty list; result
 * itself stays null if the reply lacks it.
 */
package com.galvibex.android.feature.shop.client

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

internal class ClaimDailyFreebiesRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {
        @SerializedName("rewards")
        var rewards: ArrayList<VirtualToken> = arrayListOf()
    }
}
