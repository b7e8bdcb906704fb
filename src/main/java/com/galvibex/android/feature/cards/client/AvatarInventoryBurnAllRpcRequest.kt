/*
 * Builds the "avatar.inventory.burnAll" JSON-RPC request for one avatar slug; unlike the
 * single-part burn, it sends no part id.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

/**
 * The caller supplies the params and the request id, and any base Params type is accepted.
 */
class AvatarInventoryBurnAllRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String
) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String = M_AVATAR_INVENTORY_BURN_ALL

    class Params(
        @SerializedName("avatarSlug") val avatarSlug: String
    ) : BaseJsonRpcRequest.Params()

    companion object {
        private const val M_AVATAR_INVENTORY_BURN_ALL = "avatar.inventory.burnAll"
    }
}
