/*
 * Holds the parsed reply for recent withdrawals, with result carrying a LastWithdrawal2 list and
 * an optional SumOfPastWithdrawals value.
 */
package com.galvibex.android.app.client.rpc.response

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.LastWithdrawal2
import com.galvibex.android.app.model.SumOfPastWithdrawals
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class GetLastWithdrawalRpcResponse : BaseJsonRpcResponse(), Parcelable {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * This is required and lateinit, so reading it throws if the key was missing.
         */
        @SerializedName("lastWithdrawals")
        lateinit var lastWithdrawals: ArrayList<LastWithdrawal2>

        /**
         * This is optional and stays null when the reply omits this key.
         */
        @SerializedName("sumOfPastWithdrawals")
        var sumOfPastWithdrawals: SumOfPastWithdrawals? = null
    }
}
