/*
 * JSON-RPC request for wallet.withdrawPaypal. The amount goes in Params as whole US cents under
 * withdrawUsdCents, so 5 dollars is sent as 500.
 */
package com.galvibex.android.feature.withdraw.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class WithdrawRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String,
) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String =
        "wallet.withdrawPaypal"

    class Params(
        @field:SerializedName("withdrawUsdCents")
        var withdrawUsdCents: Int,
    ) : BaseJsonRpcRequest.Params()
}
