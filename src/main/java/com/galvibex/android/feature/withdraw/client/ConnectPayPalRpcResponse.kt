/*
 * Gson target for the wallet.connectPaypal reply. Both result and its PayPal user info stay null
 * when the reply lacks those fields.
 */
package com.galvibex.android.feature.withdraw.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.feature.withdraw.model.PayPalUserInfo
import com.google.gson.annotations.SerializedName

class ConnectPayPalRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("paypalUserInfo")
        var paypalUserInfo: PayPalUserInfo? = null
    }
}
