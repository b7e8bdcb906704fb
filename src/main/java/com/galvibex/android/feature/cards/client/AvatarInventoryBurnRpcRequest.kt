/*
 * Builds the "avatar.inventory.burn" JSON-RPC request, whose params name a single avatar part by
 * integer id.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

/**
 * Any base Params is accepted, so avatarPartId is sent only when the nested type is passed.
 */
class AvatarInventoryBurnRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String
) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String = M_AVATAR_INVENTORY_BURN

    class Params(
        @SerializedName("avatarPartId") val avatarPartId: Int
    ) : BaseJsonRpcRequest.Params()

    companion object {
        private const val M_AVATAR_INVENTORY_BURN = "avatar.inventory.burn"
    }
}
