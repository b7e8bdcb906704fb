/*
 * Holds the parsed reply for a single Lotto object, reached through the nullable result.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.Lotto
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetLottoRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * This is lateinit, so reading it throws if "lotto" was absent.
         */
        @SerializedName("lotto")
        lateinit var lotto: Lotto
    }
}
