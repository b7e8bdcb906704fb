/*
 * Gson target for the wallet.getLastTransactions reply, holding a list of past withdrawals.
 */
package com.galvibex.android.feature.withdraw.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.feature.withdraw.model.LastWithdrawal
import com.google.gson.annotations.SerializedName

class GetLastTransactionsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * This starts as an empty list, so a reply without this key reads as no withdrawals.
         */
        @SerializedName("withdrawals")
        var withdrawals: ArrayList<LastWithdrawal> = arrayListOf()
    }
}
