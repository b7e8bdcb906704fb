/*
 * Gson maps the reply's "result" object into Result, which carries two optional parts: a
 * ContestWallet and a TicketConversion.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.ContestWallet
import com.galvibex.android.app.model.TicketConversion
import com.google.gson.annotations.SerializedName

class WalletInfoRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Both parts stay null when their keys are absent, so callers must check each one on its
         * own.
         */
        @SerializedName("contest")
        var contest: ContestWallet? = null

        @SerializedName("ticketConversion")
        var ticketConversion: TicketConversion? = null
    }

}
