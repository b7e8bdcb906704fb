/*
 * Gson fills these classes from an internal purchase reply, in which "result" holds a ShopItem.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.ShopItem
import com.google.gson.annotations.SerializedName

class BuyInternalItemRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: BuyInternalItemRpcResponse.Result? = null

    class Result {

        /**
         * The JSON key "shopItem" fills purchasedItem, which stays null when the key is absent.
         */
        @SerializedName("shopItem")
        var purchasedItem: ShopItem? = null

    }
}
