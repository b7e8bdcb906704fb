/*
 * Holds the Gson-mapped reply for one rewarded progress entry, returned with the user's premium
 * expiry, both inside a nullable result.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.rewardedProgress.RewardedProgress
import com.google.gson.annotations.SerializedName

class RewardedProgressGetRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("rewardedProgress")
        var rewardedProgress: RewardedProgress? = null

        @SerializedName("user")
        var user: User? = null
    }

    class User {
        /**
         * Kept as the raw JSON string; nothing here parses it.
         */
        @SerializedName("premiumUntilTimestamp")
        var premiumUntilTimestamp: String? = null
    }
}
