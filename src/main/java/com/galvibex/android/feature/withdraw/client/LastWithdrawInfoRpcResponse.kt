/*
 * Gson target for the wallet.getLastWithdrawalInfo reply. It holds the last withdrawal detail and
 * the PayPal account state: a button link, a connected flag and the linked user's details.
 */
package com.galvibex.android.feature.withdraw.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.feature.withdraw.model.LastUserWithdrawDetail
import com.galvibex.android.feature.withdraw.model.PayPalUserInfo
import com.google.gson.annotations.SerializedName

class LastWithdrawInfoRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("lastUserWithdrawDetail")
        var lastUserWithdrawDetail: LastUserWithdrawDetail? = null

        @SerializedName("paypalAccountButtonLink")
        var paypalAccountButtonLink: String? = null

        /**
         * Defaults to false, so a reply without this key reads as not connected.
         */
        @SerializedName("paypalAccountConnected")
        var paypalAccountConnected: Boolean = false

        /**
         * This stays null when the reply carries no PayPal details, for example when no account is
         * linked.
         */
        @SerializedName("paypalUserDetail")
        var paypalUserDetail: PayPalUserInfo? = null
    }
}
