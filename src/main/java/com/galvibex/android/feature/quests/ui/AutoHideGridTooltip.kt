/*
 * If the tooltip is showing, waits 2.5 seconds and hides it; otherwise returns at once.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.runtime.MutableState

internal suspend fun autoHideGridTooltip(showTooltip: MutableState<Boolean>) {
                        if (showTooltip.value) {
                            kotlinx.coroutines.delay(2500)
                            showTooltip.value = false
                        }
}
