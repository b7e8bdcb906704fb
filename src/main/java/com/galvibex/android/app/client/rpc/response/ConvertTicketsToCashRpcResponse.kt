/*
 * Gson fills result from the reply's "result" object. Without that key result stays null, and
 * without "moneyUsdCents" the amount stays 0.
 */
package com.galvibex.android.app.client.rpc.response

import com.google.gson.annotations.SerializedName

class ConvertTicketsToCashRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("moneyUsdCents")
        var moneyUsdCents: Int = 0
    }
}
