package com.drabenex.xmediator.core.domain.segmentation.purchases

/**
 * The purchases of a period, one entry each.
 */
data class PurchaseRecords(val records: List<PurchaseStats>)

/**
 * What a purchase adds to the purchase metrics: its product, how many it counts for, and its
 * amount in USD (0 until the amount is converted).
 */
data class PurchaseStats(val sku: String?, val count: Int, val amount: Double)
