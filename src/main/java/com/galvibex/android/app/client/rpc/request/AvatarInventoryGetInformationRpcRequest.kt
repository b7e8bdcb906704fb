/*
 * Builds an avatar.inventory.getInformation JSON-RPC call for one avatar slug; the id
 * AVATAR_INVENTORY_GET_INFORMATION is sent alongside the method name rather than as it.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class AvatarInventoryGetInformationRpcRequest(avatarSlug: String)
    : BaseJsonRpcRequest(Params(avatarSlug), REQUEST_ID) {
    companion object {
        const val REQUEST_ID = "AVATAR_INVENTORY_GET_INFORMATION"
    }

    class Params(@SerializedName("avatarSlug") val avatarSlug: String) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "avatar.inventory.getInformation"
}
