/*
 * Builds the JSON-RPC call dailyTicketsLeaderboard.claim; its Params adds no fields to the base
 * params object.
 */
package com.galvibex.android.app.client.rpc.request

class DailyTicketsLeaderboardClaimRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    class Params() : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "DailyTicketsLeaderboardClaimRpcRequest"
    }
    override fun getMethod() = "dailyTicketsLeaderboard.claim"
}
