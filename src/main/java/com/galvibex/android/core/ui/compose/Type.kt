/*
 * Lists four constants with no attached behaviour; ordinals follow declaration order.
 */
package com.galvibex.android.core.ui.compose

enum class Type {
    CLAIMING_FLOW,
    DEFAULT,
    DAILY_GIFT_DEFAULT,
    DAILY_GIFT_PREMIUM
}
