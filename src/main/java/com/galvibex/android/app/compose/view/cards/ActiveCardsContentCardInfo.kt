/*
 * Pairs a card's position offset with its integer width-and-height size.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

internal data class ActiveCardsContentCardInfo(
    val position: Offset,
    val size: IntSize
)
