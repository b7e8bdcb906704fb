/*
 * Maps the JSON-RPC reply to a lotto claim: Gson fills the nested result with the lotto, its
 * reward and the player's chosen numbers.
 */
package com.galvibex.android.core.network.rpc.response

import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.model.LottoClaimedReward
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class ClaimLottoRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    val result: Result? = null

    class Result {
        /**
         * Left unset when the reply has no "lotto" key, and then throws on first read; the same
         * holds for reward.
         */
        @SerializedName("lotto")
        lateinit var lotto: Lotto

        @SerializedName("reward")
        lateinit var reward: LottoClaimedReward

        @SerializedName("chosenNumbers")
        var chosenNumbers: ArrayList<Int> = arrayListOf()

        @SerializedName("chosenBonusNumber")
        var chosenBonusNumber: Int = 0
    }
}
