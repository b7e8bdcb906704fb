/*
 * Shows a discount badge with the percentage and, when an end time is given, a live countdown. The
 * badge is an extension on BoxWithConstraintsScope so it can read the box's size for its gradient
 * and centre itself in that box. countdownTimer runs in a LaunchedEffect and writes a remembered
 * long state once a second. Reading that state recomposes the badge, which shows the timer only
 * while the remaining time is positive.
 */
package com.galvibex.android.app.compose.view.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.app.compose.view.common.TimerComponent
import com.galvibex.android.core.utils.DateUtils
import kotlinx.coroutines.delay

@Composable
fun BoxWithConstraintsScope.TimerDiscountBadge(discountPercent: Int, endTime: String?) {
    // The gradient centre and radius are derived from the enclosing maxWidth and maxHeight, so the
    // badge has to be placed inside a BoxWithConstraints.
    Row(
        modifier = Modifier
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(
                        Color(0xFFFF783E),
                        Color(0xFFFA2E2E)
                    ),
                    center = Offset(
                        x = maxWidth.value / 2f,
                        y = 0f,
                    ),
                    radius = maxHeight.value * 2f
                )
            )
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .widthIn(min = 124.dp)
            .align(Alignment.Center),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For a discountPercent of 25 this reads "-25%". The value is printed as given, with no
        // range check.
        Text(
            text = "-$discountPercent%",
            color = colorResource(R.color.body_text_6),
            style = getTextCaption2(),
        )
        // A null endTime shows only the percentage, and no effect is launched.
        endTime?.let { endTime ->
            val time = remember { mutableLongStateOf(0) }
            // Keyed on endTime, so a new end time cancels the running loop and starts a new one.
            LaunchedEffect(endTime) {
                countdownTimer(endTime, time)
            }
            // The state starts at 0, so the timer stays hidden until the first update and hides
            // again once the time is up.
            if (time.longValue > 0) {
                TimerComponent(
                    durationMillis = time.longValue,
                    type = TimerType.TRANSPARENT,
                    modifier = Modifier,
                )
            }
        }
    }
}

/** Keeps [time] at the milliseconds left until [endTime], once a second, until it runs out. */
private suspend fun countdownTimer(endTime: String, time: MutableLongState) {
    // The do-while reads the remaining time once even if endTime has already passed. A value of 0
    // or less ends the loop after one more one-second delay.
    do {
        time.longValue = DateUtils.diffFromNowMillis(endTime)
        delay(1000)
    } while (time.longValue > 0)
}
