/*
 * Plays the pop composition once and suspends until that single playback finishes or the coroutine
 * is cancelled.
 */
package com.galvibex.android.app.compose.view.cards

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult

internal suspend fun playPopAnimation(
    lottieAnimatable: LottieAnimatable,
    poperComposition: LottieCompositionResult
) {
    lottieAnimatable.animate(poperComposition.value, iterations = 1)
}
