/*
 * Supplies the shop sheet's gradient colors and a discount pin whose clock runs down by itself.
 * The two gradients are read from color resources through gradientOf each time they are used in
 * composition. DiscountTimer keeps the remaining time in its own state and lowers it from a
 * coroutine keyed on the millis it was given.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.utils.DateUtils
import kotlinx.coroutines.delay

/** The card behind highlighted text, such as a shop item's description. */
val HighlightColors: List<Color>
    @Composable get() = gradientOf(
        R.color.shop_bg_highlight_gradient_start,
        R.color.shop_bg_highlight_gradient_end
    )

/** The cards of the rewards a shop item gives. */
val ShopRewardColors: List<Color>
    @Composable get() = gradientOf(
        R.color.shop_bg_reward_gradient_start,
        R.color.shop_bg_reward_gradient_end
    )

/**
 * A red pin with the discount ("-20%") and the time left on it, counting down each second from
 * [millis].
 */
@Composable
fun DiscountTimer(discount: Int, modifier: Modifier = Modifier, millis: Long) {
    val timeLeft = remember { mutableLongStateOf(millis) }
    // Keyed on millis, so a new value cancels the running loop and restarts the countdown from
    // that value. The remembered state has no key, so without the reset on the next line it would
    // keep the old time.
    LaunchedEffect(millis) {
        timeLeft.longValue = millis
        // Counts down in whole seconds. A start of 2500 ms shows 2500, 1500 and 500, and the next
        // step to -500 ends the loop. A start of zero or less never ticks.
        while (timeLeft.longValue > 0) {
            delay(1000L)
            timeLeft.longValue -= 1000L
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        CardContainer(modifier = Modifier.height(24.dp), colors = getPinRedColors()) {
            // The clamp shows zero instead of the negative remainder left by a start that is not a
            // whole number of seconds.
            Text(
                text = "-$discount% " + DateUtils.formatClock(timeLeft.longValue.coerceAtLeast(0)),
                color = colorResource(R.color.white),
                style = getTextCaption1(),
                maxLines = 1,
                modifier = Modifier.padding(horizontal = 6.dp).align(Alignment.Center),
            )
        }
    }
}
