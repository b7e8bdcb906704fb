/*
 * Holds the game.claimLevel reply as Gson fills it: result, when present, wraps a Reward listing
 * the tokens won.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName

/**
 * Reply to game.claimLevel: the tokens the claimed level gave.
 */
class ClaimLevelRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("reward")
        var reward: Reward = Reward()
    }

    class Reward {
        /**
         * Starts empty, so a reward without this key reads as no tokens.
         */
        @SerializedName("rewardVirtualTokens")
        var rewardVirtualTokens: ArrayList<VirtualToken> = ArrayList()
    }
}
