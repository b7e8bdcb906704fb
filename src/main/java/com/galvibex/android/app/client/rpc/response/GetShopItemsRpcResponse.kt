package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.ShopItem
import com.google.gson.annotations.SerializedName

/**
 * Reply of shop.getAll as the app's shop screen reads it: the shop's items as the app's ShopItem.
 */
class GetShopItemsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("shopItems")
        var purchasePlans: ArrayList<ShopItem>? = null
    }
}
