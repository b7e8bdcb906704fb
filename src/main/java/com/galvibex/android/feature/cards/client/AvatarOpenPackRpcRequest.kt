/*
 * Builds the "avatar.openPack" JSON-RPC request, whose params carry one integer currency id; the
 * caller provides the params object and the request id.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class AvatarOpenPackRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String
) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String = M_AVATAR_OPEN_PACK

    class Params(
        @SerializedName("currencyId") val currencyId: Int
    ) : BaseJsonRpcRequest.Params()

    companion object {
        private const val M_AVATAR_OPEN_PACK = "avatar.openPack"
    }
}
