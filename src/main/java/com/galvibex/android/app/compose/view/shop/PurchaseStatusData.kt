package com.galvibex.android.app.compose.view.shop

import androidx.compose.ui.graphics.Color

/**
 * This class is private to this file. Its fields are unnamed by role, so callers must pass
 * arguments in declaration order.
 */
private data class PurchaseStatusData(
    val first: Color,
    val second: Color,
    val third: Int,
    val fourth: String,
    val fifth: String
)
