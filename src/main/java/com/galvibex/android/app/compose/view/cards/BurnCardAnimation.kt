/*
 * Plays a bundled burn GIF filling the caller's modifier, then calls onAnimationComplete 500 ms
 * after the image first loads successfully. A remembered flag, set in the image's success
 * callback, keys a LaunchedEffect, so the wait starts only once the GIF has decoded. Load errors
 * are only logged, so the callback is not invoked in that case.
 */
package com.galvibex.android.app.compose.view.cards

import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.galvibex.android.app.R
import kotlinx.coroutines.delay
import timber.log.Timber

@Composable
fun BurnCardAnimation(
    modifier: Modifier,
    onAnimationComplete: () -> Unit
) {
    Timber.d("Composable created/recomposed")
    
    val context = LocalContext.current
    val animationStarted = remember { mutableStateOf(false) }
    
    // Remembered so the loader is not rebuilt on every recomposition. ImageDecoderDecoder relies
    // on the platform ImageDecoder from API 28 (P); older devices fall back to GifDecoder.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }
    
    val gifRequest = remember {
        ImageRequest.Builder(context)
            .data(R.raw.burn_gif)
            .build()
    }
    
    // Once the image is shown, wait for the GIF to play and notify the caller
    LaunchedEffect(animationStarted.value) {
        // The effect also runs on first composition with the flag false; this check makes that
        // pass do nothing.
        if (animationStarted.value) {
            Timber.d("Animation started, waiting for completion...")
            // Fixed wait, not derived from the GIF's own frame timing.
            delay(500) // Give GIF time to play
            Timber.d("Animation completed, calling callback")
            onAnimationComplete()
        }
    }
    
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = gifRequest,
            contentDescription = "Burn animation",
            imageLoader = imageLoader,
            modifier = Modifier
                .fillMaxSize(),
            onSuccess = {
                if (!animationStarted.value) {
                    animationStarted.value = true
                }
            },
            onError = { state ->
                Timber.e(state.result.throwable)
            },
            contentScale = ContentScale.Crop
        )
    }
}
