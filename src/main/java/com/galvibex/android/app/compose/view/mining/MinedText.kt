/*
 * Shows a mined amount as centered text with tabular digits and picks one of three cases. With no
 * mining it shows zero. With a time to claim of zero it shows end at once. Otherwise it counts
 * linearly from start to end over the remaining time to claim. Every case formats through
 * VirtualToken.getNumberAsAcronym.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.Mining

import kotlin.math.min

@Composable
fun MinedText(
    mining: Mining?,
    start: Int,
    end: Int,
    lookupMax: Int,
    modifier: Modifier,
    color: Int,
    style: TextStyle
) {
    when {
        // This case uses fixed 2 and 2 for the last two arguments. The other cases pass min(6,
        // lookupMax).
        mining == null -> {
            Text(
                modifier = modifier,
                color = colorResource(color),
                textAlign = TextAlign.Center,
                text = VirtualToken.getNumberAsAcronym(0L, true, 2, 2),
                style = style.copy(
                    fontFeatureSettings = "tnum"
                )
            )
        }

        // Show no animation if mining has been finished
        mining.getTimeToClaim() == 0L -> {
            // The finished value is end itself, not an offset from start.
            Text(
                modifier = modifier,
                color = colorResource(color),
                textAlign = TextAlign.Center,
                text = VirtualToken.getNumberAsAcronym(
                    end.toLong(),
                    true,
                    min(6, lookupMax),
                    min(6, lookupMax)
                ),
                style = style.copy(
                    fontFeatureSettings = "tnum"
                )
            )
        }

        else -> {
            // The target starts at 0, so the first frame shows start. Only the change made in the
            // effect below starts the count.
            val counterTarget = remember { mutableIntStateOf(0) }
            // The duration is getTimeToClaim truncated to Int. A negative Int, including a Long
            // whose toInt wraps negative, becomes Int.MAX_VALUE ms. For example, 5000 ms counts
            // from start to end in five seconds.
            val counterState =
                animateIntAsState(
                    targetValue = counterTarget.intValue,
                    animationSpec = tween(
                        durationMillis = if (mining.getTimeToClaim().toInt() < 0) Int.MAX_VALUE else mining.getTimeToClaim().toInt(),
                        easing = LinearEasing
                    )
                )

            // The Unit key runs this once while this branch stays composed. Later changes to start
            // or end do not move the target again.
            LaunchedEffect(Unit) {
                counterTarget.intValue = end - start
            }
            // The animated offset runs from 0 to end minus start, so adding start back shows the
            // real amount. For example, with start 100 and end 400 the offset runs 0 to 300 and
            // the text shows 100 to 400.
            Text(
                modifier = modifier,
                color = colorResource(color),
                textAlign = TextAlign.Center,
                text = VirtualToken.getNumberAsAcronym(
                    counterState.value.toLong() + start,
                    true,
                    min(6, lookupMax),
                    min(6, lookupMax)
                ),
                style = style.copy(
                    fontFeatureSettings = "tnum"
                )
            )
        }
    }
}
