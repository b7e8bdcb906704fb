/*
 * Models the shop screen as a closed set of section variants: a daily freebie or one of three item
 * sections, each splitting its items into big and small lists. Because the class is sealed, a when
 * over it can cover every variant without an else.
 */
package com.galvibex.android.feature.shop.model

import com.galvibex.android.feature.shop.client.DailyFreebiesGetInfoResult

sealed class ShopSection {
    data class DailyFreebie(val info: DailyFreebiesGetInfoResult): ShopSection()
    data class SpecialOffers(val bigItems: List<ShopItem>, val smallItems: List<ShopItem>): ShopSection()
    data class CustomCurrencySection(
        val title: String,
        val bigItems: List<ShopItem>,
        val smallItems: List<ShopItem>
    ): ShopSection()
    /**
     * Only this variant carries a ShopSectionType and purchase details; the three bought fields
     * default to null or false, so callers may omit them.
     */
    data class CategorySection(
        val title: String,
        val type: ShopSectionType,
        val bigItems: List<ShopItem>,
        val smallItems: List<ShopItem>,
        val showQuestionIcon: Boolean,
        val boughtTimestamp: String? = null,
        val boughtType: ShopItem.Type? = null,
        val boughtIsLifetime: Boolean = false
    ): ShopSection()
}
