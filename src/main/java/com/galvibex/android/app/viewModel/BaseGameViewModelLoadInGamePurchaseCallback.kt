/*
 * Builds the game's shop from the shop-items reply. It converts each purchase plan to ShopItem and
 * keeps supported items that are either internal with an internal price or external with a Google
 * product id. It stores them in model.shopItems and then asks the billing interface for details of
 * every kept item that has a Google id. Those details come back to model.productsDetail, which
 * matches them against the stored list.
 */
package com.galvibex.android.app.viewModel

import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetShopItemsRpcRequest
import com.galvibex.android.feature.shop.client.GetShopItemsRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.ShopItem

class BaseGameViewModelLoadInGamePurchaseCallback(
    private val model: BaseGameViewModel
) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    override fun onError(error: Throwable) {

    }

    override fun onNext(result: ArrayList<Any>) {
        result.forEach {
            val id = ApiHelper.getResponseId(it)
            if (id == GetShopItemsRpcRequest.REQUEST_ID) {
                val response = ApiHelper.getResponse(it, GetShopItemsRpcResponse::class.java)
                if (response.result?.purchasePlans != null) {
                    val itemList = ArrayList<ShopItem>()
                    // The shop reply carries the shop feature's items; the game keeps them as the app's ShopItem (same JSON).
                    for (item in response.result!!.purchasePlans.map { plan -> ApiHelper.getResponse(plan, ShopItem::class.java) }) {
                        // An item that passes both the internal and the external test is added
                        // twice.
                        if (item.isSupportedContent()) {
                            if (item.isInternal() && item.hasInternalPrice()) {
                                itemList.add(item)
                            }
                            if (item.isExternal() && !TextUtils.isEmpty(item.productId.google)) {
                                itemList.add(item)
                            }
                        }
                    }

                    // Every query is typed INAPP, and internal items that also carry a Google id
                    // are queried too.
                    val products = ArrayList<QueryProductDetailsParams.Product>()
                    for (item in itemList) {
                        if (!TextUtils.isEmpty(item.productId.google)) {
                            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(item.productId.google!!).setProductType(BillingClient.ProductType.INAPP).build())
                        }
                    }
                    // Stored before the query so that productsDetail has the items to match
                    // against.
                    model.shopItems = itemList

                    // With no billing interface the list is still replaced, but no product details
                    // are fetched.
                    model.billingInterface?.getProductsInfo(products, model)
                }
            }
        }
    }
}
