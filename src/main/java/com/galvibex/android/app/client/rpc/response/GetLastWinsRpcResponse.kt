/*
 * Holds the parsed reply for recent wins, with the LastWinner list under result and the "lastWins"
 * key.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.LastWinner
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@StabilityInferred(parameters = 0)
@Parcelize
class GetLastWinsRpcResponse : BaseJsonRpcResponse(), Parcelable {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * This is lateinit, so reading it throws if the key was absent from the reply.
         */
        @SerializedName("lastWins")
        lateinit var lastWins: ArrayList<LastWinner>
    }
}
