/*
 * Sends a rating to the Rive state machine's numeric input, and does nothing while the view is
 * still null.
 */
package com.galvibex.android.app.compose.view.rating

import androidx.compose.runtime.MutableState
import app.rive.runtime.kotlin.RiveAnimationView

internal fun setRatingState(riveView: MutableState<RiveAnimationView?>, rating: Int) {
    riveView.value?.setNumberState("State Machine 1", "rating", rating.toFloat())
}
