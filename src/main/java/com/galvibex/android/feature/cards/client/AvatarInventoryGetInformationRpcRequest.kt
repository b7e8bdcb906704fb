/*
 * Builds the "avatar.inventory.getInformation" JSON-RPC request from a slug alone, wrapping the
 * slug in its own Params.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class AvatarInventoryGetInformationRpcRequest(
    avatarSlug: String
) : BaseJsonRpcRequest(Params(avatarSlug), AVATAR_INVENTORY_GET_INFORMATION) {

    override fun getMethod(): String = "avatar.inventory.getInformation"

    class Params(
        @SerializedName("avatarSlug") val avatarSlug: String
    ) : BaseJsonRpcRequest.Params()

    companion object {
        private const val AVATAR_INVENTORY_GET_INFORMATION = "AVATAR_INVENTORY_GET_INFORMATION"
    }
}
