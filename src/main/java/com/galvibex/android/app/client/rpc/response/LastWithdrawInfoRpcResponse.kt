package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.feature.withdraw.model.LastUserWithdrawDetail
import com.google.gson.annotations.SerializedName

class LastWithdrawInfoRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Null when the key is absent or JSON null.
         */
        @SerializedName("lastUserWithdrawDetail")
        var lastUserWithdrawDetail: LastUserWithdrawDetail? = null

        /** The PayPal account of the last withdrawal; null when none was made through PayPal. */
        @SerializedName("paypalUserDetail")
        var paypalUserDetail: com.galvibex.android.app.model.PayPalUserInfo? = null
    }
}
