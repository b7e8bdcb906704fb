/*
 * JSON-RPC request naming the claim-all method; its empty Params carry no fields, and its
 * protected constructor keeps other code from building it directly.
 */
package com.galvibex.android.feature.seasonprogress.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

class SeasonProgressClaimAllRpcRequest protected constructor() : BaseJsonRpcRequest(null, null) {
    class Params : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "rewardedProgress.claimAll"

    companion object
}
