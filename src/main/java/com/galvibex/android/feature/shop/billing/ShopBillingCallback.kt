/*
 * Callback for billing outcomes: a BillingResult with optional purchases, plus two separate
 * untyped product lists.
 */
package com.galvibex.android.feature.shop.billing

import com.android.billingclient.api.BillingResult

interface ShopBillingCallback {
    fun purchased(billingResult: BillingResult, purchases: List<Any>?)
    fun purchasedProducts(products: List<Any>)
    fun productsDetail(products: List<Any>)
}
