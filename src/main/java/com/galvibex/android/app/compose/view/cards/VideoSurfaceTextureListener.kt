/*
 * Gives the player a Surface built on the TextureView's texture, keeps the crop right when the
 * texture is created or resized, and releases both player and surface when the texture is
 * destroyed.
 */
package com.galvibex.android.app.compose.view.cards

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer
import com.galvibex.android.feature.cards.ui.fitVideoToView

// Binds the player to the texture surface and releases it when the surface goes away
class VideoSurfaceTextureListener(
    private val player: ExoPlayer,
    private val view: TextureView
) : TextureView.SurfaceTextureListener {
    private var videoSurface: Surface? = null

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // A previous Surface is released before it is replaced, so a recreated texture does not
        // leave an old Surface open.
        videoSurface?.release()
        videoSurface = Surface(surface)
        player.setVideoSurface(videoSurface)
        fitVideoToView(player, view, width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The player is released before its surface, so it stops rendering into it first; after
        // this the player cannot be used again.
        player.release()
        videoSurface?.release()
        videoSurface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        fitVideoToView(player, view, width, height)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
