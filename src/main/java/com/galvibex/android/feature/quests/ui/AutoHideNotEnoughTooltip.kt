/*
 * If the tooltip flag is set, waits 3 seconds and clears it; cancelling the wait leaves it shown.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.runtime.MutableState

internal suspend fun autoHideNotEnoughTooltip(showNotEnoughTooltip: MutableState<Boolean>) {
                        if (showNotEnoughTooltip.value) {
                            kotlinx.coroutines.delay(3000)
                            showNotEnoughTooltip.value = false
                        }
}
