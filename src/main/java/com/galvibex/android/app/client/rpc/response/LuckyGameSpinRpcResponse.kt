/*
 * Parses the outcome of a lucky-game spin: the tokens awarded, a reward id, and the lucky game
 * object returned with them.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.google.gson.annotations.SerializedName

class LuckyGameSpinRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        @SerializedName("rewards")
        var rewards = ArrayList<VirtualToken>()

        /**
         * Defaults to 0 when the payload omits rewardId.
         */
        @SerializedName("rewardId")
        var rewardId = 0

        /**
         * Declared lateinit, so reading it throws if the payload lacked luckyGame.
         */
        @SerializedName("luckyGame")
        lateinit var luckyGame: LuckyGame
    }
}
