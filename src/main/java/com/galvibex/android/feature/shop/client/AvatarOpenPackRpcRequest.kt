/*
 * Describes the "avatar.openPack" JSON-RPC call; the protected constructor hands null params and a
 * null request id to the base.
 */
package com.galvibex.android.feature.shop.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

internal class AvatarOpenPackRpcRequest protected constructor() : BaseJsonRpcRequest(null, null) {
    /**
     * Gson writes this as a currencyId field.
     */
    class Params(@SerializedName("currencyId") val currencyId: Int) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return "avatar.openPack"
    }

    companion object {
        const val REQUEST_ID = "avatar.openPack"
    }
}
