/*
 * Holds the Gson-mapped reply for fetching every rewarded progress entry, listed under
 * result.rewardedProgress.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.rewardedProgress.RewardedProgress
import com.google.gson.annotations.SerializedName

class RewardedProgressGetAllRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Starts as an empty list, so a missing key leaves it empty.
         */
        @SerializedName("rewardedProgress")
        var rewardedProgress = ArrayList<RewardedProgress>()
    }
}
