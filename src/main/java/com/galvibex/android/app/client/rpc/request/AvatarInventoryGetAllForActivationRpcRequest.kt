/*
 * Builds an avatar.inventory.getAllForActivation JSON-RPC call for one avatar slug; the id
 * AVATAR_INVENTORY_GET_ALL_FOR_ACTIVATION goes in "id" and the dotted name in "method".
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class AvatarInventoryGetAllForActivationRpcRequest(avatarSlug: String)
    : BaseJsonRpcRequest(Params(avatarSlug), REQUEST_ID) {
    companion object {
        const val REQUEST_ID = "AVATAR_INVENTORY_GET_ALL_FOR_ACTIVATION"
    }

    class Params(@SerializedName("avatarSlug") val avatarSlug: String) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "avatar.inventory.getAllForActivation"
}
