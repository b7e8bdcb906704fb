/*
 * Builds the "avatar.get" JSON-RPC request, which looks up an avatar by its string slug; the
 * caller supplies both the params object and the request id.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class AvatarGetRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String
) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String = M_AVATAR_GET

    class Params(
        @SerializedName("avatarSlug") val avatarSlug: String
    ) : BaseJsonRpcRequest.Params()

    companion object {
        private const val M_AVATAR_GET = "avatar.get"
    }
}
