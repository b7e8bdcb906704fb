package com.galvibex.android.app.compose.view.cards

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * Data class to hold card position and size information
 */
data class CardInfo(
    val position: Offset,
    val size: IntSize
)
