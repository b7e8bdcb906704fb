/*
 * Fetches info for a SKU list or buys one ProductDetails, reporting both through a
 * ShopBillingCallback.
 */
package com.galvibex.android.feature.shop.billing

import com.android.billingclient.api.ProductDetails

interface ShopBillingInterface {
    fun getProductsInfo(skuList: ArrayList<Any>, callback: ShopBillingCallback)
    fun buyProduct(productDetails: ProductDetails, callback: ShopBillingCallback)
}
