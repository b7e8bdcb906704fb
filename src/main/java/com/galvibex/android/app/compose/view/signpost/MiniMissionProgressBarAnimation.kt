/*
 * Always leaves animatedProgress at targetProgress; when shouldAnimate is true it first writes
 * initialProgress, with no suspension between the two writes.
 */
package com.galvibex.android.app.compose.view.signpost

import androidx.compose.runtime.MutableFloatState

suspend fun miniMissionProgressBarAnimation(shouldAnimate: Boolean, initialProgress: Float, targetProgress: Float, animatedProgress: MutableFloatState) {
    if (shouldAnimate) {
        animatedProgress.floatValue = initialProgress
    }
    animatedProgress.floatValue = targetProgress
}
