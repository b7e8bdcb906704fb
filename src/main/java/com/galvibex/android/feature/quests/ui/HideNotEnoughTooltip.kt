/*
 * Hides the not-enough tooltip three seconds after the call, but only once the trigger count is
 * above zero.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

private suspend fun hideNotEnoughTooltip(
  tooltipTrigger: MutableIntState,
  showNotEnoughTooltip: MutableState<Boolean>,
) {
  if (tooltipTrigger.intValue > 0) {
    delay(3000L)
    showNotEnoughTooltip.value = false
  }
}
