/*
 * Builds the JSON-RPC call raffle.buyStampUsingTickets, sending the given raffle id as the
 * raffleId field of its params object.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class BuyRaffleStampUsingTicketsRpcRequest(raffleId: Int) : BaseJsonRpcRequest(Params(raffleId), REQUEST_ID) {

    class Params(
            @SerializedName("raffleId") var raffleId: Int
    ) : BaseJsonRpcRequest.Params()

    companion object {
        var REQUEST_ID = "BuyRaffleStampUsingTicketsRpcRequest"
    }
    override fun getMethod() = "raffle.buyStampUsingTickets"
}
