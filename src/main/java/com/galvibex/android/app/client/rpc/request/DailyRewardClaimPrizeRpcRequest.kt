/*
 * Builds the JSON-RPC call dailyReward.claimPrize; its Params adds no fields to the base params.
 */
package com.galvibex.android.app.client.rpc.request

class DailyRewardClaimPrizeRpcRequest
    : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    class Params : BaseJsonRpcRequest.Params()

    companion object {
        const val REQUEST_ID = "DailyRewardClaimPrizeRpcRequest"
    }
    override fun getMethod() = "dailyReward.claimPrize"
}
