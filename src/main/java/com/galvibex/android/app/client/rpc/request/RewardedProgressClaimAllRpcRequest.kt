/*
 * Builds a JSON-RPC request for method rewardedProgress.claimAll, whose parameters add no fields
 * to the base ones, and whose request id is the same constant for every instance.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

class RewardedProgressClaimAllRpcRequest
    : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    override fun getMethod() = "rewardedProgress.claimAll"

    class Params : BaseJsonRpcRequest.Params()

    companion object {
        const val REQUEST_ID = "RewardedProgressClaimAllRpcRequest"
    }
}
