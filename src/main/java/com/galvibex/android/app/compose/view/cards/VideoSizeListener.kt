/*
 * Refits the TextureView to the video after the player reports a size, using the view's own width
 * and height.
 */
package com.galvibex.android.app.compose.view.cards

import android.view.TextureView
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.galvibex.android.feature.cards.ui.fitVideoToView

// Re-fits the texture whenever the video size becomes known or changes
class VideoSizeListener(
    private val view: TextureView,
    private val player: ExoPlayer
) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Posting defers the fit to the view's message queue, so it reads the view's size at that
        // moment; zero sizes are ignored by fitVideoToView.
        view.post {
            fitVideoToView(player, view, view.width, view.height)
        }
    }
}
