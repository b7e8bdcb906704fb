/*
 * Turns Rive state-machine state changes into rating values by reading the leading digit of the
 * state name.
 */
package com.galvibex.android.app.compose.view.rating

import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance

import kotlin.jvm.internal.Ref

internal class RiveStarsRatingListener(
    private val updatedRating: Ref.IntRef,
    private val onRatingChanged: (Int) -> Unit,
) : RiveFileController.Listener {
    override fun notifyStateChanged(stateMachineName: String, stateName: String) {
        // Empty names and names that don't start with a digit are ignored. Only the first
        // character counts, so a name beginning "4" gives 4, and one beginning "10" gives 1.
        if (stateName.isNotEmpty() && stateName.first().isDigit()) {
            stateName.first().digitToInt().let { newRating ->
                updatedRating.element = newRating
                onRatingChanged(newRating)
            }
        }
    }

    override fun notifyPlay(animation: PlayableInstance) {}

    override fun notifyPause(animation: PlayableInstance) {}

    override fun notifyStop(animation: PlayableInstance) {}

    override fun notifyLoop(animation: PlayableInstance) {}
}
