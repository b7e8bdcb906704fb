/*
 * Response to the list call: Gson fills result with every rewarded progress under its key, leaving
 * an empty list when that key is absent.
 */
package com.galvibex.android.feature.seasonprogress.client

import com.galvibex.android.core.model.rewardedProgress.RewardedProgress
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class SeasonProgressGetAllRpcResponse : BaseJsonRpcResponse(0) {
    @SerializedName("result")
    private var result: Result? = null

    class Result {
        @SerializedName("rewardedProgress") var rewardedProgress: ArrayList<RewardedProgress> = arrayListOf()
    }
}
