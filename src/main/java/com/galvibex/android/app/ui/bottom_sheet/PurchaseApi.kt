package com.galvibex.android.app.ui.bottom_sheet

/**
 * Provides purchase data.
 */
interface PurchaseApi {

    /**
     * Returns Any?, so callers must cast and handle null.
     */
    fun getPurchase(): Any?
}
