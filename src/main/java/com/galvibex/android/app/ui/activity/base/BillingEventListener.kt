package com.galvibex.android.app.ui.activity.base

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galvibex.android.core.utils.AppsFlyerUtils

/**
 * Routes all three billing listener callbacks to the owning activity and its current
 * billingCallback.
 */
class BillingEventListener(val activity: BillingBaseActivity) : PurchasesUpdatedListener, PurchasesResponseListener, ProductDetailsResponseListener {

    override fun onProductDetailsResponse(billingResult: BillingResult, products: List<ProductDetails>) {
        BillingBaseActivity.handleProductsInfo(activity, billingResult, products)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {

        var product: Purchase? = null
        val purchaseList = mutableListOf<Purchase>()
        if (purchases != null) {
            for (purchase in purchases) {
                product = purchase
                // Only the first product id of each purchase is compared with selectedProduct.
                if (activity?.selectedProduct?.productId == product?.products?.get(0)) {
                    purchaseList.add(purchase)
                }
            }
        }

        // purchased is called only when at least one purchase matches, and it receives the full
        // list, not just the matches.
        if (purchaseList.isNotEmpty()) {
            activity?.billingCallback?.purchased(billingResult, purchases)
        }

        // An empty purchases list throws on get(0) and is caught here, so tracking is skipped.
        try {
            product = purchases?.get(0)
            if (product != null && activity.selectedProduct != null) {
                val sku = product.products[0]
                // The purchase is reported with its product id and token; its price is validated
                // from the token.
                AppsFlyerUtils.trackPurchase(sku, product.purchaseToken)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, products: List<Purchase>) {
        BillingBaseActivity.handlePurchasedProducts(activity, billingResult, products)
    }
}
