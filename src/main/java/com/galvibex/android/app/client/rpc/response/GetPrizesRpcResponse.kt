/*
 * Gson target for a prizes reply, where result holds a TicketAndMoneyPrize plus a wheel-of-fortune
 * flag.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.TicketAndMoneyPrize
import com.google.gson.annotations.SerializedName

class GetPrizesRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("prizes")
        lateinit var prizes: TicketAndMoneyPrize

        /**
         * Defaults to true, so a reply that omits this key reads as available.
         */
        @SerializedName("wheelOfFortuneAvailable")
        var wheelOfFortuneAvailable: Boolean = true
    }
}
