/*
 * Builds a "shop.buyItem" JSON-RPC call whose params carry the given shop item id; the method name
 * doubles as the request id passed to the base.
 */
package com.galvibex.android.feature.shop.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class BuyInternalItemRpcRequest(shopItemId: Int) : BaseJsonRpcRequest(Params(shopItemId), REQUEST_ID) {
    class Params(@SerializedName("shopItemId") var shopItemId: Int) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return REQUEST_ID
    }

    companion object {
        val REQUEST_ID = "shop.buyItem"
    }
}
