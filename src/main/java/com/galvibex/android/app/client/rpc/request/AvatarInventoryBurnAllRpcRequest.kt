/*
 * Builds an avatar.inventory.burnAll JSON-RPC call that names only the avatar slug; its id,
 * AVATAR_INVENTORY_BURN_ALL, differs from the method string.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class AvatarInventoryBurnAllRpcRequest(avatarSlug: String)
    : BaseJsonRpcRequest(Params(avatarSlug), REQUEST_ID) {
    companion object {
        const val REQUEST_ID = "AVATAR_INVENTORY_BURN_ALL"
    }

    class Params(@SerializedName("avatarSlug") val avatarSlug: String) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "avatar.inventory.burnAll"
}
