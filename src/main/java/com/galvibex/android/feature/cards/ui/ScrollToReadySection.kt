/*
 * Animates the scroll to the stored ready-section position, truncating the float toward zero, so
 * 350.7 becomes 350.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

private suspend fun scrollToReadySection(
    scrollState: ScrollState,
    readyToActivateSectionPosition: MutableState<Float>,
) {
    scrollState.animateScrollTo(readyToActivateSectionPosition.value.toInt())
}
