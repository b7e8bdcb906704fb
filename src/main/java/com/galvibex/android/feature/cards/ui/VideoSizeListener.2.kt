package com.galvibex.android.feature.cards.ui

import android.view.TextureView
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

internal class VideoSizeListener(
    private val cardId: Int,
    private val textureView: TextureView,
    private val transformApplied: MutableState<Boolean>,
    private val exoPlayer: ExoPlayer,
) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Zero or negative sizes are not cached.
        if (videoSize.width > 0 && videoSize.height > 0) {
            VideoCache.videoSizes.put(cardId, Pair(videoSize.width, videoSize.height))
        }
        // Posted so the view's current width and height are read later. While they are still 0,
        // applyVideoTransform does nothing.
        textureView.post {
            applyVideoTransform(
                transformApplied,
                exoPlayer,
                cardId,
                textureView,
                textureView.width,
                textureView.height
            )
        }
    }
}
