/*
 * Adapts the shop feature's billing callback to the interface the billing base activity expects,
 * so the activity can report product details, purchase results and owned purchases straight to the
 * shop's handler. It holds no state and changes no argument.
 */
package com.galvibex.android.app.ui.activity.base

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.galvibex.android.feature.shop.billing.ShopBillingCallback

/**
 * Exposes a [ShopBillingCallback] as a [BillingBaseActivity.BillingCallback] by forwarding every call to it.
 */
class BillingCallbackAdapter(
    private val shopBillingCallback: ShopBillingCallback,
) : BillingBaseActivity.BillingCallback {

    override fun productsDetail(productDetails: List<ProductDetails>) {
        shopBillingCallback.productsDetail(productDetails)
    }

    /**
     * purchases stays nullable here and is passed on unchanged, so the shop callback must handle a
     * null list itself.
     */
    override fun purchased(billingResult: BillingResult, purchases: List<Purchase>?) {
        shopBillingCallback.purchased(billingResult, purchases)
    }

    override fun purchasedProducts(productDetails: List<Purchase>) {
        shopBillingCallback.purchasedProducts(productDetails)
    }
}
