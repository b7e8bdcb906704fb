/*
 * Builds the JSON-RPC call dailyReward.getPrizes; its Params adds no fields to the base params.
 */
package com.galvibex.android.app.client.rpc.request

class DailyRewardGetPrizesRpcRequest
    : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    class Params : BaseJsonRpcRequest.Params()

    companion object {
        const val REQUEST_ID = "DailyRewardGetPrizesRpcRequest"
    }
    override fun getMethod() = "dailyReward.getPrizes"
}
