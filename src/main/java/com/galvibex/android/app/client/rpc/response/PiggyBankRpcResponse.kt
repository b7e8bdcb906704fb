/*
 * Holds the piggy bank settings and ticket count. Settings is lateinit and throws if read when
 * absent, while piggyBankTickets falls back to 0.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.PiggyBankSettings
import com.google.gson.annotations.SerializedName

class PiggyBankRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("settings")
        lateinit var settings: PiggyBankSettings

        @SerializedName("piggyBankTickets")
        var piggyBankTickets: Int = 0

    }
}
