/*
 * Resolves a shop section type to its display title through a string resource read from the given
 * Context.
 */
@file:JvmName("ShopSectionTypeKt")

package com.galvibex.android.feature.shop.model

import android.content.Context
import com.galvibex.android.core.ui.R

fun ShopSectionType.getShopSectionTypeTitle(context: Context): String {
    // This when has no else branch, so adding a ShopSectionType constant fails to compile until it
    // is mapped here.
    val stringRes = when (this) {
        ShopSectionType.SPECIAL_OFFERS -> R.string.title_special_offers
        ShopSectionType.ADS -> R.string.text_no_ads
        ShopSectionType.GEMS -> R.string.text_gems
        ShopSectionType.LIVES -> R.string.text_lives
        ShopSectionType.PREMIUM_PASS -> R.string.text_premium
        ShopSectionType.CARDS -> R.string.text_card_packs
    }
    return context.getString(stringRes)
}
