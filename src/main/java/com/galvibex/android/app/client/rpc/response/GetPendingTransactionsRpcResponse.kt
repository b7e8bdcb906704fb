/*
 * Holds the parsed reply listing pending withdrawals as Withdrawal objects under result.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.Withdrawal
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetPendingTransactionsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * The list starts empty, so a missing key gives no entries instead of an error.
         */
        @SerializedName("pendingWithdrawals")
        var pendingWithdrawals: ArrayList<Withdrawal> = ArrayList()
    }
}
