package com.galvibex.android.feature.cards.ui

import android.view.TextureView
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

internal class VideoSizeListener(
        private val view: TextureView,
        private val player: ExoPlayer
) : Player.Listener {
  override fun onVideoSizeChanged(videoSize: VideoSize) {
    // Posting defers the fit until the view has been laid out, when width and height are real.
    view.post { fitVideoToView(player, view, view.width, view.height) }
  }
}
