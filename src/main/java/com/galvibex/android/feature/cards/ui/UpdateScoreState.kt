/*
 * Stores the latest score and, when it differs from a positive previous score, records the
 * difference and shows the tooltip.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.runtime.MutableState

private fun updateScoreState(
    score: Int,
    previousScore: MutableState<Int>,
    scoreIncrement: MutableState<Int>,
    showTooltip: MutableState<Boolean>,
) {
    // Example: previous 40, score 55 gives increment 15; previous 0 just stores 55 with no
    // tooltip.
    if (score != previousScore.value && previousScore.value > 0) {
        scoreIncrement.value = score - previousScore.value
        showTooltip.value = true
    }
    previousScore.value = score
}
