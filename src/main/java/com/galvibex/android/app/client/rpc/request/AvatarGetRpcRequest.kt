/*
 * Builds an avatar.get JSON-RPC call keyed by avatar slug; its id is AVATAR_GET, while the method
 * string comes from getMethod.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class AvatarGetRpcRequest(avatarSlug: String)
    : BaseJsonRpcRequest(Params(avatarSlug), REQUEST_ID) {
    companion object {
        const val REQUEST_ID = "AVATAR_GET"
    }

    class Params(@SerializedName("avatarSlug") val avatarSlug: String) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "avatar.get"
}
