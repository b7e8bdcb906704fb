/*
 * Shows the raw machine Lottie animation, cropped to full width, in a box 295dp tall. It loops
 * forever while isPlaying is true and holds still otherwise.
 */
package com.galvibex.android.app.compose.view.mining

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
import com.galvibex.android.app.R

@Composable
fun MiningImage(isPlaying: Boolean) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(295.dp),
        Alignment.TopStart
    ) {
        // Wrapping the composition in by gives a value that can be null until loading ends, and
        // LottieAnimation accepts null here.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.machine))
        // ContentScale.Crop fills the width and cuts off whatever overflows the 295dp box.
        LottieAnimation(
            composition,
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            isPlaying = isPlaying,
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop
        )
    }
}
