/*
 * Builds the paged "avatar.inventory.getAll" JSON-RPC request from a slug, an optional rarity
 * filter and a Pagination, and builds its own Params instead of taking one from the caller.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class AvatarInventoryGetAllRpcRequest(
    avatarPartRarity: Int?,
    avatarSlug: String,
    pagination: Pagination,
) : BaseJsonRpcRequest(Params(avatarSlug, null, avatarPartRarity, pagination), AVATAR_INVENTORY_GET_ALL) {

    override fun getMethod(): String = M_AVATAR_INVENTORY_GET_ALL

    class Params(
        @SerializedName("avatarSlug") val avatarSlug: String,
        @SerializedName("avatarTraitTypeId") val avatarTraitTypeId: Int?,
        @SerializedName("avatarPartRarity") val avatarPartRarity: Int?,
        @SerializedName("pagination") val pagination: Pagination,
    ) : BaseJsonRpcRequest.Params()

    companion object {
        private const val M_AVATAR_INVENTORY_GET_ALL = "avatar.inventory.getAll"
        private const val AVATAR_INVENTORY_GET_ALL = "AVATAR_INVENTORY_GET_ALL"
    }
}
