/*
 * Builds a shop.buyItem JSON-RPC call for one shop item; REQUEST_ID serves as both the request id
 * and the method name.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class BuyInternalItemRpcRequest(shopItemId: Int)
    : BaseJsonRpcRequest(BuyInternalItemRpcRequest.Params(shopItemId), REQUEST_ID) {
    companion object {
        val REQUEST_ID = "shop.buyItem"
    }

    class Params(@SerializedName("shopItemId") var shopItemId: Int) : BaseJsonRpcRequest.Params()

    override fun getMethod() = REQUEST_ID
}
