/*
 * Holds the daily-freebies status: whether it was claimed, an optional reward, the claim type and
 * the next claim time as a string.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.ShopItemContent
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class DailyFreebiesGetInfoRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        @SerializedName("isClaimed")
        var isClaimed: Boolean = false

        /**
         * Null when the JSON has no reward, so it must be checked before use.
         */
        @SerializedName("reward")
        var reward: ShopItemContent? = null

        @SerializedName("claimType")
        var claimType: String = "free"

        @SerializedName("nextClaimTimestamp")
        var nextClaimTimestamp: String = ""
    }
}
