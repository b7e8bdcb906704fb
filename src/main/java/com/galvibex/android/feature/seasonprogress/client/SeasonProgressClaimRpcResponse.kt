/*
 * Response to claim and claim-all calls; Gson reads the result object, whose reward list stays
 * empty when that key is missing.
 */
package com.galvibex.android.feature.seasonprogress.client

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class SeasonProgressClaimRpcResponse : BaseJsonRpcResponse(0) {
    @SerializedName("result")
    private var result: Result? = null

    class Result {
        @SerializedName("rewards") var rewards: ArrayList<VirtualToken> = arrayListOf()
    }
}
