/*
 * Connects an ExoPlayer to a TextureView's surface. It wraps each available SurfaceTexture in a
 * Surface for the player and refits the crop on every size change through fitVideoToView. When the
 * texture is destroyed it releases both the player and the surface.
 */
package com.galvibex.android.feature.cards.ui

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer

internal class VideoSurfaceTextureListener(
        private val player: ExoPlayer,
        private val view: TextureView
) : TextureView.SurfaceTextureListener {
  private var videoSurface: Surface? = null

  override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    // If availability fires again, the previous Surface is released before it is replaced.
    videoSurface?.release()
    videoSurface = Surface(surface)
    player.setVideoSurface(videoSurface)
    fitVideoToView(player, view, width, height)
  }
  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    fitVideoToView(player, view, width, height)
  }
  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    player.release()
    videoSurface?.release()
    videoSurface = null
    // Returning true lets the TextureView release the SurfaceTexture itself.
    return true
  }
  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
