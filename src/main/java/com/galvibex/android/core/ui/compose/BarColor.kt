/*
 * Enumerates three color options: PRIMARY, BLACK and WHITE.
 */
package com.galvibex.android.core.ui.compose

enum class BarColor {
    PRIMARY,
    BLACK,
    WHITE
}
