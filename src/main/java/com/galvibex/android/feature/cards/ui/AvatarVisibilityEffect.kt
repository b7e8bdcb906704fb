/*
 * Serves as the body of AvatarVideoPlayer's LaunchedEffect: it prepares the player and requests
 * playback only while the card is visible and its surface exists, and otherwise pauses.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal class AvatarVisibilityEffect(
    private val isVisible: Boolean,
    private val exoPlayer: ExoPlayer,
    private val isSurfaceAvailable: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isVisible && isSurfaceAvailable.value) {
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        } else {
            exoPlayer.playWhenReady = false
        }
    }
}
