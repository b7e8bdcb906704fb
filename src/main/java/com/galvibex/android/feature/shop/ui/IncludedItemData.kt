package com.galvibex.android.feature.shop.ui

import androidx.annotation.DrawableRes

internal data class IncludedItemData(
    @DrawableRes val icon: Int,
    val text: String,
    @DrawableRes val icon2: Int? = null,
)
