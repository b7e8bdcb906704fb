package com.galvibex.android.app.compose.view.common

import androidx.compose.runtime.MutableState

/**
 * Show tooltip after a short delay
 */
private suspend fun showTooltipAfterDelay(showTooltip: MutableState<Boolean>) {
    // The delay is cancellable, so if the calling coroutine is cancelled within these 500 ms the
    // tooltip is never shown.
    kotlinx.coroutines.delay(500)
    showTooltip.value = true
}
