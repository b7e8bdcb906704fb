package com.drabenex.xmediator.core.domain.segmentation.purchases

/**
 * One in-app purchase as stored: what was bought (productId, name), its price in the store's
 * currency, and the session and time it happened in.
 */
data class Purchase(
    val id: String,
    val productId: String?,
    val price: Double,
    val currency: String,
    val sessionId: String,
    val timestamp: Long,
    val name: String?,
)
