package com.drabenex.xmediator.core.api.entities

/**
 * An in-app purchase the publisher reports: the store's product id (sku), its name, and the price
 * paid in the given currency.
 */
data class PurchaseEvent(
    val sku: String,
    val name: String?,
    val amount: Double,
    val currency: String,
)
