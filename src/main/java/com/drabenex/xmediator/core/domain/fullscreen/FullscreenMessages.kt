package com.drabenex.xmediator.core.domain.fullscreen

/**
 * Log texts shared by the fullscreen formats.
 */
object FullscreenMessages {
    @JvmStatic
    fun cappedMessage(placementId: String, capped: Boolean): String = "isCapped($placementId) = $capped"
}
