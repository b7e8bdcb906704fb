/*
 * Clears the unlock tooltip flag 3 seconds later whenever the trigger counter is above zero.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun autoHideUnlockTooltip(unlockTooltipTrigger: MutableIntState, showUnlockTooltip: MutableState<Boolean>) {
                        // Zero or negative counts return at once without touching the flag.
                        if (unlockTooltipTrigger.intValue > 0) {
                            kotlinx.coroutines.delay(3000)
                            showUnlockTooltip.value = false
                        }
}
