/*
 * Builds the log text for a Vungle load failure from the exception's localized and raw messages.
 */
package com.drabenex.xmediator.mediation.vungle

import com.vungle.warren.error.VungleException

internal class LoadErrorMessage(private val exception: VungleException) : () -> String {
    override fun invoke(): String {
        return "Fullscreen.LoadOnError: ${exception.localizedMessage} - ${exception.message})"
    }
}
