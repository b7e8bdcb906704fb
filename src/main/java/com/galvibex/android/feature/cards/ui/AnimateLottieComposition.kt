/*
 * Runs the composition result's current value once through the animatable, suspending until that
 * single iteration completes or is cancelled.
 */
package com.galvibex.android.feature.cards.ui

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult

private suspend fun animateLottieComposition(
    lottieAnimatable: LottieAnimatable,
    composition: LottieCompositionResult,
) = lottieAnimatable.animate(
    composition = composition.value,
    iterations = 1,
)
