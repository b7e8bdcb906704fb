/*
 * Hides the card tooltip three seconds after the call, but only once the trigger count is above
 * zero.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

private suspend fun hideCardTooltip(
  cardTooltipTrigger: MutableIntState,
  showCardTooltip: MutableState<Boolean>,
) {
  if (cardTooltipTrigger.intValue > 0) {
    delay(3000L)
    showCardTooltip.value = false
  }
}
