/*
 * Response to the single get call; result carries one rewarded progress, which stays null when the
 * server omits it.
 */
package com.galvibex.android.feature.seasonprogress.client

import com.galvibex.android.core.model.rewardedProgress.RewardedProgress
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class SeasonProgressGetRpcResponse : BaseJsonRpcResponse(0) {
    @SerializedName("result")
    private var result: Result? = null

    class Result {
        @SerializedName("rewardedProgress") var rewardedProgress: RewardedProgress? = null
    }
}
