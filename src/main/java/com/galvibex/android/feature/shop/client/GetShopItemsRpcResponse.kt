/*
 * Gson model of the item-list reply; the "shopItems" array lands in purchasePlans, which starts
 * empty so a reply lacking it gives an empty list.
 */
package com.galvibex.android.feature.shop.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.feature.shop.model.ShopItem
import com.google.gson.annotations.SerializedName

internal class GetShopItemsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {
        @SerializedName("shopItems")
        var purchasePlans: ArrayList<ShopItem> = arrayListOf()
    }
}
