/*
 * Describes a user.authentication.refreshToken JSON-RPC call; the caller supplies params and
 * request id.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class RefreshTokenRpcRequest(params: BaseJsonRpcRequest.Params?, requestId: String?) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String =
        "user.authentication.refreshToken"

    /**
     * refreshToken is nullable and goes out under the key refreshToken.
     */
    class Params(
        @SerializedName("refreshToken") val refreshToken: String?
    ) : BaseJsonRpcRequest.Params()
}
