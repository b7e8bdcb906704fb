/*
 * If the tooltip flag is set, waits 2500 ms and then clears it; cancelling during the wait leaves
 * it set.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun hideTooltipAfterDelay(showTooltip: MutableState<Boolean>) {
    if (showTooltip.value) {
        delay(2500)
        showTooltip.value = false
    }
}
