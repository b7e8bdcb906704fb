package com.galvibex.android.feature.cards.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * Position and pixel size recorded for a single card: position is a float Offset in pixels, while
 * size is whole IntSize pixels.
 */
data class CardInfo(
    val position: Offset,
    val size: IntSize,
)
