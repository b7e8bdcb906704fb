/*
 * Lists five timer variants; ordinals follow declaration order.
 */
package com.galvibex.android.core.ui.compose

enum class TimerType {
    BLACK,
    BLUE,
    WHITE,
    RED,
    TRANSPARENT
}
