/*
 * Builds the wallet.convertTicketsToCash JSON-RPC call. It sends the ticket count as its only
 * param and tags the request with the fixed REQUEST_ID.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class ConvertTicketsToCashRpcRequest(ticketsCount: Int) :
        BaseJsonRpcRequest(Params(ticketsCount), REQUEST_ID) {

    /**
     * The count is sent under the ticketsCount key exactly as given.
     */
    class Params(
            @SerializedName("ticketsCount")
            var ticketsCount: Int
    ) : BaseJsonRpcRequest.Params()
    override fun getMethod(): String {
        return "wallet.convertTicketsToCash"
    }

    companion object {
        val REQUEST_ID = "ConvertTicketsToCashRpcRequest"
    }
}
