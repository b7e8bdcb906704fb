/*
 * Builds a modifier that shrinks a composable slightly while it is pressed, lets it spring back on
 * release, and runs onClick on a click without the default ripple. The press state is held in a
 * remembered ButtonState that the pointer handler receives and the scale animation reads.
 */
package com.galvibex.android.app.ui.common.button

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import com.galvibex.android.core.ui.compose.BounceClickPressHandler
import com.galvibex.android.core.ui.compose.ButtonState

class BounceClickModifier(val onClick: () -> Unit) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val buttonState = remember { mutableStateOf(ButtonState.Idle) }
        // animateFloatAsState eases between 1 and 0.97 rather than jumping whenever the press
        // state flips.
        val scale = animateFloatAsState(if (buttonState.value == ButtonState.Pressed) 0.97f else 1f)

        return modifier
            .graphicsLayer(remember(scale) { ScaleLayerUpdater(scale) }::invoke)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .pointerInput(buttonState, remember { BounceClickPressHandler(buttonState) })
    }
}
