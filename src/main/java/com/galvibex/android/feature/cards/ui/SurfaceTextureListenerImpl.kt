/*
 * Connects a TextureView's surface lifecycle to the player and to the per-card state flags. A new
 * surface is wrapped, handed to the player and marked available, which lets the visibility effect
 * start playback; when the texture is destroyed, the surface is cleared and released. Size events
 * retry the video transform, and frame updates fade the view in once.
 */
package com.galvibex.android.feature.cards.ui

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal class SurfaceTextureListenerImpl(
    private val exoPlayer: ExoPlayer,
    private val isSurfaceAvailable: MutableState<Boolean>,
    private val transformApplied: MutableState<Boolean>,
    private val cardId: Int,
    private val textureView: TextureView,
    private val firstFrameRendered: MutableState<Boolean>,
) : TextureView.SurfaceTextureListener {

    /**
     * Kept so that the same Surface can be detached from the player and released when the texture
     * goes away.
     */
    private var videoSurface: Surface? = null

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        videoSurface = Surface(surface)
        exoPlayer.setVideoSurface(videoSurface)
        isSurfaceAvailable.value = true
        applyVideoTransform(transformApplied, exoPlayer, cardId, textureView, width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        isSurfaceAvailable.value = false
        videoSurface?.let {
            exoPlayer.clearVideoSurface(it)
            it.release()
        }
        videoSurface = null
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        applyVideoTransform(transformApplied, exoPlayer, cardId, textureView, width, height)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Fades in only once, and only after the transform is set, so the view never appears
        // showing a stretched frame.
        if (!firstFrameRendered.value && transformApplied.value) {
            firstFrameRendered.value = true
            textureView.animate().alpha(1f).setDuration(150).start()
        }
    }
}
