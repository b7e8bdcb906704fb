/*
 * Listens to Rive state-machine events and turns state changes whose names begin with a digit into
 * a rating. That rating is stored in shared state and passed to a callback. Other playback events
 * are ignored.
 */
package com.galvibex.android.app.compose.view.rating

import androidx.compose.runtime.MutableIntState
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance

internal class RatingCardStarsListener(
    private val onRatingChanged: (Int) -> Unit,
    private val updatedRating: MutableIntState
) : RiveFileController.Listener {

    override fun notifyAdvance(elapsedTime: Float) {
        super.notifyAdvance(elapsedTime)
    }

    override fun notifyLoop(animation: PlayableInstance) {
    }

    override fun notifyPause(animation: PlayableInstance) {
    }

    override fun notifyPlay(animation: PlayableInstance) {
    }

    override fun notifyStateChanged(stateMachineName: String, stateName: String) {
        // Only the first character is read, so "4 stars" gives 4 and "10" gives 1. Names without a
        // leading digit change nothing.
        if (stateName.isNotEmpty() && stateName[0].isDigit()) {
            val rating = stateName[0].digitToInt()
            updatedRating.intValue = rating
            onRatingChanged(rating)
        }
    }

    override fun notifyStop(animation: PlayableInstance) {
    }
}
