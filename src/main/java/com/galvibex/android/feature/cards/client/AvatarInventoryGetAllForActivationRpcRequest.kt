/*
 * Builds the "avatar.inventory.getAllForActivation" JSON-RPC request for one avatar slug; the
 * caller chooses the params and request id, which this class does not fix.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

/**
 * Any base Params is accepted here, so the slug key depends on the caller.
 */
class AvatarInventoryGetAllForActivationRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String
) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String = M_AVATAR_INVENTORY_GET_ALL_FOR_ACTIVATION

    class Params(
        @SerializedName("avatarSlug") val avatarSlug: String
    ) : BaseJsonRpcRequest.Params()

    companion object {
        private const val M_AVATAR_INVENTORY_GET_ALL_FOR_ACTIVATION = "avatar.inventory.getAllForActivation"
    }
}
