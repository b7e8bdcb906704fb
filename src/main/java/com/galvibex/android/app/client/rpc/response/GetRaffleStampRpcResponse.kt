package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.RaffleReward
import com.google.gson.annotations.SerializedName

/**
 * Reply to raffle.getStamp: the stamp the user got and what it won, if anything. Error 1073 asks
 * the user to sign up first.
 */
class GetRaffleStampRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("stamp")
        var stamp: Int? = null

        @SerializedName("reward")
        var reward: RaffleReward? = null
    }
}
