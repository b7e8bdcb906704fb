/*
 * Gson model of the buy-item reply: purchasedItem is read from the "shopItem" field, and both it
 * and result stay null when absent.
 */
package com.galvibex.android.feature.shop.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.feature.shop.model.ShopItem
import com.google.gson.annotations.SerializedName

internal class BuyInternalItemRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {
        @SerializedName("shopItem")
        var purchasedItem: ShopItem? = null
    }
}
