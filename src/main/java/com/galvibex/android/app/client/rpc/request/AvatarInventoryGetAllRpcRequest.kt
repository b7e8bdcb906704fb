/*
 * Builds a paginated avatar.inventory.getAll JSON-RPC call for an avatar slug, with optional trait
 * type and rarity filters.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

/**
 * Both filters default to null, so a caller who skips them must name pagination, e.g. (slug,
 * pagination = p).
 */
class AvatarInventoryGetAllRpcRequest(avatarSlug: String,
                                      avatarTraitTypeId: Int? = null,
                                      avatarPartRarity: Int? = null,
                                      pagination: Pagination)
    : BaseJsonRpcRequest(Params(avatarSlug, avatarTraitTypeId, avatarPartRarity, pagination), REQUEST_ID) {
    companion object {
        const val REQUEST_ID = "AVATAR_INVENTORY_GET_ALL"
    }

    class Params(
        @SerializedName("avatarSlug") val avatarSlug: String,
        @SerializedName("avatarTraitTypeId") val avatarTraitTypeId: Int?,
        @SerializedName("avatarPartRarity") val avatarPartRarity: Int?,
        @SerializedName("pagination") val pagination: Pagination)
        : BaseJsonRpcRequest.Params()

    override fun getMethod() = "avatar.inventory.getAll"
}
