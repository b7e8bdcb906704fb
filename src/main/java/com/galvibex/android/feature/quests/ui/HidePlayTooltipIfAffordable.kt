/*
 * When canAfford is true, clears the not-enough tooltip flag; when false, the flag keeps its
 * current value.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.runtime.MutableState

internal suspend fun hidePlayTooltipIfAffordable(canAfford: Boolean, showNotEnoughTooltip: MutableState<Boolean>) {
                        if (canAfford) {
                            showNotEnoughTooltip.value = false
                        }
}
