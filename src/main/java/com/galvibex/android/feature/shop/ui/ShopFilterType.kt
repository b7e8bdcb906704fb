/*
 * Lists shop filter categories: ALL, four item groups and UNKNOWN.
 */
package com.galvibex.android.feature.shop.ui

enum class ShopFilterType {
    ALL,
    PREMIUM_PASS,
    GEMS,
    LIVES,
    CARDS,
    UNKNOWN;
}
