/*
 * Builds the JSON-RPC call dailyReward.buySpinUsingTickets; its Params adds no fields to the base
 * params.
 */
package com.galvibex.android.app.client.rpc.request

class BuySpinUsingTicketsRpcRequest
    : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    class Params : BaseJsonRpcRequest.Params()

    companion object {
        const val REQUEST_ID = "BuySpinUsingTicketsRpcRequest"
    }
    override fun getMethod() = "dailyReward.buySpinUsingTickets"
}
