/*
 * Builds an avatar.inventory.burn JSON-RPC call for a single avatar part id, whereas the burnAll
 * request sends an avatar slug instead.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class AvatarInventoryBurnRpcRequest(avatarPartId: Int)
    : BaseJsonRpcRequest(Params(avatarPartId), REQUEST_ID) {
    companion object {
        const val REQUEST_ID = "AVATAR_INVENTORY_BURN"
    }

    class Params(@SerializedName("avatarPartId") val avatarPartId: Int) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "avatar.inventory.burn"
}
