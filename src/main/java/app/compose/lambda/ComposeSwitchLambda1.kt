/*
 * Builds Android views or reacts to sheet state from one function object, with kind choosing the
 * branch and the three captured values and the single argument cast to the types that branch
 * expects. Branch 0 and the two Rive branches treat the argument as a Context and return a new
 * view. Branch 1 ignores the argument and returns Unit. textId means something different in each
 * branch: button text resource, close code, or starting rating. Each kind must be paired with
 * captured values of matching types, or the casts throw ClassCastException.
 */
package app.compose.lambda

import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.callbacks.ComposeCallbackDispatcher
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Fit
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.profile.RatingStarsListener
import com.galvibex.android.app.compose.view.rating.RiveStarsRatingListener
import com.galvibex.android.app.view.button.ButtonView
import kotlin.jvm.internal.Ref

class ComposeSwitchLambda1(
    val textId: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Takes kind last and only reorders the arguments into the primary constructor, but requires
     * first to be a MutableState.
     */
    constructor(textId: Int, first: MutableState<*>, second: Any?, extra: Any?, kind: Int) : this(
        textId,
        kind,
        first,
        second,
        extra
    )

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val buttonType = first as ButtonView.Type
            val buttonState = second as ButtonView.State
            val onClick = extra as () -> Unit
            val context = value as Context
            ButtonView(context, null).apply {
                changeType(buttonType)
                changeState(buttonState)
                setButtonText(textId)
                setOnClickListener { onClick.invoke() }
            }
        }

        1 -> {
            val sheetState = first as SheetState
            val close = second as (Int) -> Unit
            val showSheet = extra as MutableState<Boolean>
            // Clears the show flag and hands textId to close only once the sheet is hidden; calls
            // made while it is still visible have no effect.
            if (!sheetState.isVisible) {
                showSheet.value = false
                close.invoke(textId)
            }
            Unit
        }

        2 -> {
            val rive = first as MutableState<RiveAnimationView>
            val onCount = second as (Int) -> Unit
            val starCount = extra as MutableIntState
            val context = value as Context
            RiveAnimationView(context).also { riveView ->
                riveView.setRiveResource(R.raw.stars, stateMachineName = "State Machine 1", fit = Fit.FIT_WIDTH)
                // textId is pushed as the starting value of the rating number input, converted to
                // a float, so 3 becomes 3.0f.
                riveView.setNumberState("State Machine 1", "rating", textId.toFloat())
                // Stores the new view in the captured state so composition code holding that state
                // can reach it.
                rive.value = riveView
                riveView.registerListener(RatingStarsListener(onCount, starCount))
            }
        }

        else -> {
            // Same setup as branch 2, but here the state allows null, and the listener gets an
            // IntRef and a dispatcher instead of a callback and a MutableIntState.
            val rive = first as MutableState<RiveAnimationView?>
            val current = second as Ref.IntRef
            val dispatcher = extra as ComposeCallbackDispatcher
            val context = value as Context
            RiveAnimationView(context).also { riveView ->
                riveView.setRiveResource(R.raw.stars, stateMachineName = "State Machine 1", fit = Fit.FIT_WIDTH)
                riveView.setNumberState("State Machine 1", "rating", textId.toFloat())
                rive.value = riveView
                riveView.registerListener(RiveStarsRatingListener(current, dispatcher))
            }
        }
    }
}
