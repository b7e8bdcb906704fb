/*
 * JSON-RPC request that calls wallet.connectPaypal. The caller supplies the request id and Params
 * holding an authorization code, which Gson serializes under the key authorizationCode.
 */
package com.galvibex.android.feature.withdraw.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class ConnectPayPalRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String,
) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String =
        "wallet.connectPaypal"

    companion object

    class Params(
        @field:SerializedName("authorizationCode")
        var authorizationCode: String,
    ) : BaseJsonRpcRequest.Params()
}
