package com.drabenex.xmediator.core.api.entities

/**
 * The user's purchase history as the publisher reports it; every field may be unknown.
 */
data class PurchaseSummary(
    val numberOfPurchases: Int? = null,
    val totalAmountSpent: Double? = null,
    val currencyCode: String? = null,
)
