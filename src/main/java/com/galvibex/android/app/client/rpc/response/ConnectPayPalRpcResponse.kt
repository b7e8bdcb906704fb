/*
 * Holds the reply to connecting a PayPal account; its result carries only the linked user info.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.PayPalUserInfo
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class ConnectPayPalRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * Being lateinit, it throws on read if the JSON had no "paypalUserInfo".
         */
        @SerializedName("paypalUserInfo")
        lateinit var paypalUserInfo: PayPalUserInfo
    }
}
