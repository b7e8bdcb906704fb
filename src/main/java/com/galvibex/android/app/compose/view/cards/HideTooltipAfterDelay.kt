package com.galvibex.android.app.compose.view.cards

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Helper function to auto-hide tooltip after delay
 */
internal suspend fun hideTooltipAfterDelay(showTooltip: MutableState<Boolean>) {
    // Returns at once when hidden; otherwise hides after 2500 ms unless the coroutine is cancelled
    // first.
    if (showTooltip.value) {
        delay(2500) // Tooltip visible for 2.5 seconds
        showTooltip.value = false
    }
}
