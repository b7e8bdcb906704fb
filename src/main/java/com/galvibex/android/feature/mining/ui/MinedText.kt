/*
 * Shows a mined amount as centred text with tabular digits, picking one of three states from the
 * mining session. With no session it shows zero with two decimals. With zero remaining time it
 * shows endValue. Otherwise it counts up linearly from startValue to endValue over the remaining
 * session time. Each branch formats the value through VirtualToken.formatAmountShort, and the last
 * two cap decimals at 6.
 */
package com.galvibex.android.feature.mining.ui

import androidx.annotation.ColorRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.utils.formatAmountShort
import com.galvibex.android.feature.mining.model.Mining

@Composable
fun MinedText(
    mining: Mining?,
    startValue: Int,
    endValue: Int,
    decimals: Int,
    modifier: Modifier,
    @ColorRes colorRes: Int,
    style: TextStyle,
) {
    if (mining == null) {
        Text(
            text = VirtualToken.formatAmountShort(
                0L,
                true,
                2,
                2,
            ),
            modifier = modifier,
            color = colorResource(colorRes),
            textAlign = TextAlign.Center,
            style = style.copy(fontFeatureSettings = "tnum")
        )
    } else if (mining.getRemainingSessionTime() == 0L) {
        Text(
            text = VirtualToken.formatAmountShort(
                endValue.toLong(),
                true,
                decimals.coerceAtMost(6),
                decimals.coerceAtMost(6),
            ),
            modifier = modifier,
            color = colorResource(colorRes),
            textAlign = TextAlign.Center,
            style = style.copy(fontFeatureSettings = "tnum")
        )
    } else {
        // The target starts at 0 so the first frame shows startValue. remember keeps it across
        // recompositions, so the count is not restarted.
        var targetValue by remember { mutableIntStateOf(0) }
        // The tween takes milliseconds as an Int. A negative result after toInt, as when a large
        // Long wraps, becomes Int.MAX_VALUE.
        val animatedCountTo by animateIntAsState(
            targetValue = targetValue,
            animationSpec = tween(
                durationMillis = mining.getRemainingSessionTime().toInt().let { if (it < 0) Int.MAX_VALUE else it },
                easing = LinearEasing
            ),
        )
        // Keyed on Unit, this runs once when the branch enters composition. It moves the target
        // after the first frame, so the value animates from 0 and does not jump. For example,
        // start 100, end 400 and 3000 ms remaining show 250 at 1500 ms.
        LaunchedEffect(Unit) {
            targetValue = endValue - startValue
        }
        // Adding startValue back as a Long keeps this sum from overflowing Int.
        Text(
            text = VirtualToken.formatAmountShort(
                animatedCountTo.toLong() + startValue.toLong(),
                true,
                decimals.coerceAtMost(6),
                decimals.coerceAtMost(6),
            ),
            modifier = modifier,
            color = colorResource(colorRes),
            textAlign = TextAlign.Center,
            style = style.copy(fontFeatureSettings = "tnum")
        )
    }
}
