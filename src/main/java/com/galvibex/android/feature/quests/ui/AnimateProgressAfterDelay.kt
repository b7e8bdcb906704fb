/*
 * Waits 300 ms, then writes the target into the shared progress state, so readers see the change
 * late.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.runtime.MutableFloatState

internal suspend fun animateProgressAfterDelay(targetProgress: Float, animatedProgress: MutableFloatState) {
                        kotlinx.coroutines.delay(300)
                        animatedProgress.floatValue = targetProgress
}
