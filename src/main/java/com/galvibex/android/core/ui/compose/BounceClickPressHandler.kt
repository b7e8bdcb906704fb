/*
 * Tracks presses for bounceClick. Inside a pointer-event scope it loops forever, setting the
 * shared state to Pressed on each first down and back to Idle on release or cancellation.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

internal class BounceClickPressHandler(
    private val buttonState: MutableState<ButtonState>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = scope.awaitPointerEventScope { trackPress(buttonState) }
}

private suspend fun AwaitPointerEventScope.trackPress(
    buttonState: MutableState<ButtonState>
) {
    while (true) {
        // requireUnconsumed = false lets a press register even after another handler, such as
        // clickable, has consumed the down event.
        awaitFirstDown(requireUnconsumed = false)
        buttonState.value = ButtonState.Pressed
        waitForUpOrCancellation()
        buttonState.value = ButtonState.Idle
    }
}
