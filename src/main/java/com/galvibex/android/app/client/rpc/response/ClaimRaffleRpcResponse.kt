/*
 * Holds the reply to a raffle claim: a nullable result with the reward and a raffle type string
 * that is empty when omitted.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.RaffleReward
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class ClaimRaffleRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * Reading it throws if the JSON had no "reward" key.
         */
        @SerializedName("reward")
        lateinit var reward: RaffleReward

        @SerializedName("raffleType")
        var raffleType: String = ""
    }
}
