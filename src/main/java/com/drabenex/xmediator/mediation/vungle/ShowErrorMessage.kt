/*
 * Builds the log text for a Vungle show failure from the exception's localized and raw messages.
 */
package com.drabenex.xmediator.mediation.vungle

import com.vungle.warren.error.VungleException

internal class ShowErrorMessage(private val exception: VungleException): () -> String {
    override fun invoke(): String {
        return "Fullscreen.ShowOnError: ${exception.localizedMessage} - ${exception.message})"
    }
}
