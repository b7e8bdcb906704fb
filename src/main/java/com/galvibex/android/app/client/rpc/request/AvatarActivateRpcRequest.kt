/*
 * Builds an avatar.activate JSON-RPC call for one avatar part; the id it sends is the separate
 * constant AVATAR_ACTIVATE, not the method name.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class AvatarActivateRpcRequest(avatarPartId: Int)
    : BaseJsonRpcRequest(Params(avatarPartId), REQUEST_ID) {
    companion object {
        const val REQUEST_ID = "AVATAR_ACTIVATE"
    }

    class Params(@SerializedName("avatarPartId") val avatarPartId: Int) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "avatar.activate"
}
