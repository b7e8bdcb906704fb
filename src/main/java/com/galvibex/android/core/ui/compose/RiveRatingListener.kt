/*
 * Turns Rive state-machine state changes into rating callbacks by reading the leading digit of
 * each new state's name; play, pause, stop and loop events are ignored.
 */
package com.galvibex.android.core.ui.compose

import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance
import kotlin.jvm.internal.Ref

internal class RiveRatingListener(
    private val updatedRating: Ref.IntRef,
    private val onRatingChanged: (Int) -> Unit,
) : RiveFileController.Listener {
    override fun notifyPause(animation: PlayableInstance) = Unit
    override fun notifyPlay(animation: PlayableInstance) = Unit
    override fun notifyStop(animation: PlayableInstance) = Unit
    override fun notifyLoop(animation: PlayableInstance) = Unit

    override fun notifyStateChanged(
        stateMachineName: String,
        stateName: String,
    ) {
        // A state name beginning with 4 yields 4; an empty name, or one not starting with a digit,
        // is skipped without writing or calling back.
        val parsedRating = stateName.firstOrNull()?.digitToIntOrNull() ?: return
        updatedRating.element = parsedRating
        onRatingChanged(parsedRating)
    }
}
