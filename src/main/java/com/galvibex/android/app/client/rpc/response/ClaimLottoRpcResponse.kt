/*
 * Holds the reply to a lotto claim: the lotto, the chosen numbers and bonus number, and the
 * reward.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.model.LottoClaimedReward
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class ClaimLottoRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * Has no default, so if the JSON lacks "lotto" (or "reward" below), reading the property
         * throws UninitializedPropertyAccessException.
         */
        @SerializedName("lotto")
        lateinit var lotto: Lotto

        @SerializedName("chosenNumbers")
        var chosenNumbers = ArrayList<Int>()

        @SerializedName("chosenBonusNumber")
        var chosenBonusNumber: Int = 0

        @SerializedName("reward")
        lateinit var reward: LottoClaimedReward
    }
}
