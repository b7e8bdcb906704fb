/*
 * Returned from AvatarVideoPlayer's DisposableEffect, so leaving composition or changing the token
 * or video stops the player.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class ExoPlayerDisposer(
    private val exoPlayer: ExoPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.stop()
    }
}
