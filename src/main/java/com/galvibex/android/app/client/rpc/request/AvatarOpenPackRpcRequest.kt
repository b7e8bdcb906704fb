/*
 * Builds an avatar.openPack JSON-RPC call whose only argument is a currency id, sent as
 * "currencyId", with the fixed id AVATAR_OPEN_PACK.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class AvatarOpenPackRpcRequest(currencyId: Int)
    : BaseJsonRpcRequest(Params(currencyId), REQUEST_ID) {
    companion object {
        const val REQUEST_ID = "AVATAR_OPEN_PACK"
    }

    class Params(@SerializedName("currencyId") val currencyId: Int) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "avatar.openPack"
}
