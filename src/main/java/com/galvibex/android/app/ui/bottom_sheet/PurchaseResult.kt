package com.galvibex.android.app.ui.bottom_sheet

/**
 * Result of a purchase.
 */
data class PurchaseResult(
    val status: String?,
    val message: String?
)
