/*
 * Builds a "shop.getAll" JSON-RPC call; the optional section string is passed into Params
 * unchanged, and the method name also serves as request id.
 */
package com.galvibex.android.feature.shop.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class GetShopItemsRpcRequest(section: String?) : BaseJsonRpcRequest(Params(section), REQUEST_ID) {

    class Params(@SerializedName("section") var section: String?) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return REQUEST_ID
    }

    companion object {
        val REQUEST_ID = "shop.getAll"
    }
}
