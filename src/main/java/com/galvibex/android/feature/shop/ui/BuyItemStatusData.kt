package com.galvibex.android.feature.shop.ui

import androidx.compose.ui.graphics.Color

/**
 * A plain value holder; equals, hashCode and copy come from the data class.
 */
data class BuyItemStatusData(
    val first: Color,
    val second: Color,
    val third: Int,
    val fourth: String,
    val fifth: String
)
