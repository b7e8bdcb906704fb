/*
 * Holds the parsed reply for recent withdrawals, with result wrapping the list under the
 * "withdrawals" key.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.LastWithdrawal
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetLastTransactionsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * This is lateinit, so reading it when the key was absent throws instead of giving an
         * empty list.
         */
        @SerializedName("withdrawals")
        lateinit var withdrawals: ArrayList<LastWithdrawal>
    }
}
