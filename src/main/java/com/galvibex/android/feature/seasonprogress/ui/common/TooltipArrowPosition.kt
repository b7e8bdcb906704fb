/*
 * Lists the four sides a tooltip's arrow can point from.
 */
package com.galvibex.android.feature.seasonprogress.ui.common

enum class TooltipArrowPosition {
    LEFT, RIGHT, BOTTOM, TOP
}
