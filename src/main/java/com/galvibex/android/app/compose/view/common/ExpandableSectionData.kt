/*
 * Holds one expandable section's drawable icon, its title and the items listed under it.
 */
package com.galvibex.android.app.compose.view.common

import androidx.annotation.DrawableRes

data class ExpandableSectionData(
    @DrawableRes val iconRes: Int,
    val title: String,
    val items: List<SectionItemData>,
)
