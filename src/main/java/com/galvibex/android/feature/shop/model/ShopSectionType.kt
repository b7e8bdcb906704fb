/*
 * Enumerates shop category kinds, each mapped to a title by getShopSectionTypeTitle.
 */
package com.galvibex.android.feature.shop.model

enum class ShopSectionType {
    SPECIAL_OFFERS,
    ADS,
    GEMS,
    LIVES,
    PREMIUM_PASS,
    CARDS;
}
