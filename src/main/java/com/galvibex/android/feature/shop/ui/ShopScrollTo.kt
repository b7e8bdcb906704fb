/*
 * Lists four shop scroll targets: DEFAULT, GEMS, LIVES and PREMIUM_PASS.
 */
package com.galvibex.android.feature.shop.ui

enum class ShopScrollTo {
    DEFAULT,
    GEMS,
    LIVES,
    PREMIUM_PASS,
}
