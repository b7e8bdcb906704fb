/*
 * Groups the background colour, title, subtitle, text colour and icon value for one purchase
 * status display.
 */
package com.galvibex.android.feature.shop.ui

import androidx.compose.ui.graphics.Color

data class BuyItemStatusData(
    val backgroundColor: Color,
    val title: String,
    val subtitle: String,
    val textColor: Color,
    val icon: Int
)
