/*
 * Animates the scroll to the stored section offset; toInt truncates the float toward zero, so
 * 412.9 becomes 412.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

internal suspend fun scrollToSection(
    scrollState: ScrollState,
    readyToActivateSectionPosition: MutableState<Float>
) {
    scrollState.animateScrollTo(readyToActivateSectionPosition.value.toInt())
}
