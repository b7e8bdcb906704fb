package com.galvibex.android.app.ui.activity.base

import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PlayBillingStandIn
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import com.galvibex.android.feature.shop.billing.ShopBillingCallback
import com.galvibex.android.feature.shop.billing.ShopBillingInterface

/**
 * Base for activities that use Play Billing. The client is built and connected in onCreate, and
 * every result reaches the caller through billingCallback.
 */
abstract class BillingBaseActivity : NetworkActivity(), ShopBillingInterface {
    companion object {
        fun handlePurchasedProducts(baseActivity: BillingBaseActivity, billingResult: BillingResult, products: List<Purchase>) {
            baseActivity.billingCallback?.purchasedProducts(products)
        }

        fun handleProductsInfo(baseActivity: BillingBaseActivity, billingResult: BillingResult, products: List<ProductDetails>) {
            baseActivity.billingCallback?.productsDetail(products)
        }
    }

    val purchaseListener = BillingEventListener(this)
    var billingClient: BillingClient? = null
    var selectedProduct: ProductDetails? = null
    /**
     * Only one callback is held. Each request replaces it, so a late reply to an older request
     * goes to whichever caller asked last.
     */
    var billingCallback: BillingCallback? = null
    val billingInterface = object : BillingInterface {
        override fun buyProduct(product: ProductDetails, callback: BillingCallback) {

            // Kept because the purchase listener matches incoming purchases against its productId
            // and takes the tracked price from it.
            selectedProduct = product
            billingCallback = callback
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // Does nothing while billingClient is still null, that is, before onCreate has run.
            billingClient?.launchBillingFlow(this@BillingBaseActivity, billingFlowParams)
        }

        override fun getProductsInfo(products: ArrayList<Product>, callback: BillingCallback) {
            // An empty list sends no query and leaves the previous callback in place, so
            // productsDetail is never called for it.
            if (products.isNotEmpty()) {
                billingCallback = callback
                val queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(
                            products
                        )
                        .build()
                billingClient?.queryProductDetailsAsync(queryProductDetailsParams, BillingEventListener(this@BillingBaseActivity))
            }
        }

        override fun getPurchasedProducts(callback: BillingCallback) {
            billingCallback = callback
            // Only one-time in-app products are queried, not subscriptions.
            billingClient?.queryPurchasesAsync("inapp", BillingEventListener(this@BillingBaseActivity))
        }
    }

    /**
     * The shop feature's billing: the same requests, its callback adapted to this activity's.
     */
    override fun getProductsInfo(skuList: ArrayList<Any>, callback: ShopBillingCallback) {
        billingInterface.getProductsInfo(ArrayList(skuList.filterIsInstance<Product>()), BillingCallbackAdapter(callback))
    }

    override fun buyProduct(productDetails: ProductDetails, callback: ShopBillingCallback) {
        billingInterface.buyProduct(productDetails, BillingCallbackAdapter(callback))
    }

    interface BillingInterface {
        fun getProductsInfo(products: ArrayList<Product>, callback: BillingCallback)
        fun getPurchasedProducts(callback: BillingCallback)
        fun buyProduct(product: ProductDetails, callback: BillingCallback)
    }

    interface BillingCallback {
        fun purchased(billingResult: BillingResult, purchases: List<Purchase>?)
        fun purchasedProducts(productDetails: List<Purchase>)
        fun productsDetail(productDetails: List<ProductDetails>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // purchaseListener receives onPurchasesUpdated for every billing flow launched through
        // this client.
        // Where Play's billing service can't be reached, the stand-in takes its place.
        billingClient = if (PlayBillingStandIn.canReachPlay(this)) {
            BillingClient.newBuilder(this@BillingBaseActivity)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build()
        } else {
            PlayBillingStandIn.newClient(purchaseListener)
        }

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }
}
