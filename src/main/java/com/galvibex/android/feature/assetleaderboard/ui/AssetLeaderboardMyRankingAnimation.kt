/*
 * Waits 300 ms, then animates the given Animatable to the clamped target over one second with
 * fast-out-slow-in easing. It suspends in the caller's coroutine and stops when that coroutine is
 * cancelled.
 */
package com.galvibex.android.feature.assetleaderboard.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun animateMyRankingProgress(
        animatedProgress: Animatable<Float, AnimationVector1D>,
        targetProgress: Float
) {
    delay(300)
    // A target of 1.4 becomes 1f and −0.2 becomes 0f, so progress never leaves 0..1.
    animatedProgress.animateTo(targetProgress.coerceIn(0f, 1f), animationSpec = tween(
            durationMillis = 1000,
            easing = FastOutSlowInEasing
    ))
}
