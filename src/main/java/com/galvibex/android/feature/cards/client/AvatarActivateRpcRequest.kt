/*
 * Builds the "avatar.activate" JSON-RPC request, whose params hold one avatar part id as an
 * integer.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

/**
 * Takes any base Params and a caller-chosen request id; pass the nested Params so that
 * avatarPartId is serialized.
 */
class AvatarActivateRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String
) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String = M_AVATAR_ACTIVATE

    class Params(
        @SerializedName("avatarPartId") val avatarPartId: Int
    ) : BaseJsonRpcRequest.Params()

    companion object {
        private const val M_AVATAR_ACTIVATE = "avatar.activate"
    }
}
