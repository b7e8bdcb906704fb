/*
 * Adds a click handler that shrinks the element to Constants.PRESS_ANIMATION_SCALE while a pointer
 * is down and animates it back to 1 when released. BounceClickPressHandler writes the remembered
 * press state, and animateFloatAsState reads it.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.bounceClick(
    onClick: () -> Unit
) = composed {
    val buttonState = remember { mutableStateOf(ButtonState.Idle) }
    val scale by
    animateFloatAsState(if (buttonState.value == ButtonState.Pressed) Constants.PRESS_ANIMATION_SCALE else 1f)

    // pointerInput is keyed on buttonState, so its handler restarts only when that state object
    // changes.
    Modifier
        .pointerInput(buttonState, BounceClickPressHandler(buttonState))
        .clickable { onClick() }
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
}
