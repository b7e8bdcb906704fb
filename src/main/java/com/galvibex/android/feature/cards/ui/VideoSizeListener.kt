package com.galvibex.android.feature.cards.ui

import android.view.TextureView
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

/**
 * Fits a card video to its view once the player knows the video's size. With a card id the size is
 * cached for the card and the card's transform is applied; without one (the detail sheet) the video
 * is only fitted to the view.
 */
internal class VideoSizeListener(
    private val cardId: Int?,
    private val textureView: TextureView,
    private val transformApplied: MutableState<Boolean>?,
    private val exoPlayer: ExoPlayer,
) : Player.Listener {

    constructor(view: TextureView, player: ExoPlayer) : this(null, view, null, player)

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (cardId == null || transformApplied == null) {
            // Posting defers the fit until the view has been laid out, when width and height are real.
            textureView.post { fitVideoToView(exoPlayer, textureView, textureView.width, textureView.height) }
            return
        }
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
