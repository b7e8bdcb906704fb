package com.galvibex.android.app.compose.view.cards

import androidx.compose.runtime.MutableState

/**
 * Helper function to update score tooltip state and show tooltip
 */
internal fun updateScoreTooltip(
    score: Int,
    previousScore: MutableState<Int>,
    scoreIncrement: MutableState<Int>,
    showTooltip: MutableState<Boolean>
) {
    // A previous score of zero or less counts as no baseline, so no tooltip shows; 120 then 150
    // gives 30.
    if (score != previousScore.value && previousScore.value > 0) {
        // Calculate score increment
        scoreIncrement.value = score - previousScore.value
        // Show tooltip
        showTooltip.value = true
    }
    previousScore.value = score
}
