/*
 * Shows the burn GIF from raw resources, cropped to fill the caller's modifier area, and calls
 * onAnimationComplete 500 ms after the image starts loading. The image's loading callback sets a
 * remembered flag. That flag keys a LaunchedEffect, which waits and then invokes the callback. The
 * loader is built once and picks its GIF decoder by platform API level.
 */
package com.galvibex.android.feature.cards.ui

import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.galvibex.android.core.ui.R
import kotlinx.coroutines.delay
import timber.log.Timber

@Composable
fun BurnCardAnimation(
    modifier: Modifier,
    onAnimationComplete: () -> Unit,
) {
    Timber.d("BurnCardAnimation composable created/recomposed")

    val context = LocalContext.current
    // This is the key for the LaunchedEffect below, so changing it from false to true restarts
    // that effect; setting it to true again does not restart it.
    var animationStarted by remember { mutableStateOf(false) }

    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components {
                // ImageDecoderDecoder is used on API 28 (P) and later, and GifDecoder on older
                // devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }

    val imageRequest = remember {
        ImageRequest.Builder(context)
            .data(R.raw.burn_gif)
            .build()
    }

    // The first run sees false and does nothing. If the composable leaves composition during the
    // delay, the effect is cancelled and the callback is skipped.
    LaunchedEffect(animationStarted) {
        if (animationStarted) {
            Timber.d("BurnCardAnimation: started, waiting for completion")
            delay(500)
            Timber.d("BurnCardAnimation: completed, calling callback")
            onAnimationComplete()
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
        ) {
        AsyncImage(
            model = imageRequest,
            imageLoader = imageLoader,
            contentDescription = "Burn animation",
            onLoading = { animationStarted = true },
            onSuccess = { },
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
