/*
 * Lists four sides a tooltip arrow can take; no behaviour here.
 */
package com.galvibex.android.core.ui.compose

enum class TooltipArrowPosition {
    LEFT,
    RIGHT,
    BOTTOM,
    TOP
}
