package com.galvibex.android.feature.cards.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * Position and pixel size recorded for a single card.
 */
private data class CardInfo(
    val position: Offset,
    val size: IntSize,
)
