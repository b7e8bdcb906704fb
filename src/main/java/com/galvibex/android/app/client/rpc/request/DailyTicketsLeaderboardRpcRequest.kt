/*
 * Builds the JSON-RPC call dailyTicketsLeaderboard.get; its Params adds no fields to the base
 * params.
 */
package com.galvibex.android.app.client.rpc.request

class DailyTicketsLeaderboardRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    class Params() : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "DailyTicketsLeaderboardRpcRequest"
    }
    override fun getMethod() = "dailyTicketsLeaderboard.get"
}
