/*
 * Lifecycle observer that branches on kind. For kinds 0 and 1, first is a state that may hold a
 * Rive view, and on ON_RESUME the current rating is written to that view's "rating" number input
 * on "State Machine 1". Kind 0 reads the rating from a MutableIntState and kind 1 reads it from a
 * Ref.IntRef. Any other kind passes first and second, as no-argument functions, to an outside
 * function together with the owner and event.
 */
package com.galvibex.android.app.compose.view.profile

import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.rive.runtime.kotlin.RiveAnimationView
import kotlin.jvm.internal.Ref

// kind selects the behaviour: 0 and 1 push the rating into the Rive view on resume, other values forward to the video player
class RiveRatingObserver(val kind: Int, val first: Any?, val second: Any?) : LifecycleEventObserver {

    /**
     * The casts are unchecked, so a kind that does not match its arguments fails with a
     * ClassCastException on the first lifecycle event.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val riveView = first as MutableState<RiveAnimationView?>
                val rating: IntState = second as MutableIntState
                if (event == Lifecycle.Event.ON_RESUME) {
                    val value = riveView.value
                    // If no view is held yet the rating is skipped, and it is only applied at a
                    // later resume.
                    if (value != null) {
                        value.setNumberState("State Machine 1", "rating", rating.intValue.toFloat())
                        // Asks the view to redraw so the new input shows at once.
                        value.invalidate()
                    }
                }
                return
            }
            1 -> {
                val riveView = first as MutableState<RiveAnimationView?>
                // The ref is read at event time, so any change made to element before a resume is
                // picked up.
                val rating = second as Ref.IntRef
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        val value = riveView.value
                        if (value != null) {
                            value.setNumberState("State Machine 1", "rating", rating.element.toFloat())
                            value.invalidate()
                        }
                    }
                    else -> {}
                }
                return
            }
            else -> {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d.a(
                    first as () -> Unit,
                    second as () -> Unit,
                    owner,
                    event
                )
                return
            }
        }
    }
}
