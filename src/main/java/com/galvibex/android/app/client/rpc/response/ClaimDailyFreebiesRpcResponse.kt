/*
 * Holds the reply to a daily-freebies claim: a nullable result whose reward list starts empty, so
 * a missing "rewards" key reads as an empty list rather than null.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class ClaimDailyFreebiesRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        @SerializedName("rewards")
        var rewards = ArrayList<VirtualToken>()
    }
}
