/*
 * Lists the virtual tokens granted by claiming rewarded progress. Rewards starts empty, so an
 * omitted key reads as no rewards once result is non-null.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName

class RewardedProgressClaimRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("rewards")
        var rewards = ArrayList<VirtualToken>()
    }
}
