/*
 * Holds one row's title and drawable ids, with the right-hand icon optional.
 */
package com.galvibex.android.feature.shop.ui

import androidx.annotation.DrawableRes

data class IncludedItemData(
    val title: String,
    @DrawableRes val iconRes: Int,
    @DrawableRes val iconRight: Int? = null,
)
