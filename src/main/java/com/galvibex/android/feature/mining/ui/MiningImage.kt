/*
 * Plays the looping machine Lottie animation in a full-width box 295dp tall. The caller decides
 * whether the animation moves or stays still.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvibex.android.core.ui.R

@Composable
fun MiningImage(hasMining: Boolean) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .height(295.dp),
    ) {
        // The composition is loaded asynchronously through the delegate. It is null until loading
        // finishes, and nothing is drawn before then.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.machine))

        // The third positional argument is isPlaying, so a false hasMining keeps the animation
        // still. IterateForever loops it, and Crop fills the width while cutting off any overflow.
        LottieAnimation(
            composition,
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            hasMining,
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop,
        )
    }
}
