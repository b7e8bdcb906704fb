/*
 * Wraps the prize-claim reply. result is null when absent, and reading reward before Gson sets it
 * throws UninitializedPropertyAccessException.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Reward
import com.google.gson.annotations.SerializedName

class DailyRewardClaimPrizeRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("reward")
        lateinit var reward: Reward
    }
}
