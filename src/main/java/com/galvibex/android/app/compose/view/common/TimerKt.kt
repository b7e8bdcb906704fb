/*
 * Renders countdown displays in Compose: a chip with an optional label, two card badges and a bare
 * timer. Each public composable holds its own remaining time in a remembered Long state and lowers
 * it by 1000 ms each second in a LaunchedEffect. It shows that value through DateUtils.formatClock
 * with tabular figures. TimerType picks the colors for the chip and the general badge, and both
 * badges pass their content to private row builders inside CardContainer. TimerComponent and
 * BasicCountdownTimer key their effect on the remaining time, while the badges key it on
 * durationMillis and reset the count when that changes.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.core.utils.DateUtils

import kotlinx.coroutines.delay

@Composable
fun TimerComponent(
    durationMillis: Long,
    type: TimerType?,
    label: String? = null,
    modifier: Modifier = Modifier
) {
    // Seeded from durationMillis only on first composition, because remember has no key, so a
    // later durationMillis at the same call site does not restart the count.
    var timeLeft by remember { mutableLongStateOf(durationMillis) }

    // Keyed on timeLeft, so each decrement recomposes and relaunches this effect, and the old one
    // is cancelled during its next delay. The loop therefore advances one step per launch, one
    // tick per second. With 2500 ms the values run 2500, 1500, 500, -500, and counting stops once
    // the value is no longer above zero.
    LaunchedEffect(timeLeft) {
        while (timeLeft > 0) {
            delay(1000)
            timeLeft -= 1000
        }
    }

    // type must be non-null, since the !! throws for null. BLACK and BLUE share one background.
    val backgroundColor = when (type!!) {
        TimerType.BLACK, TimerType.BLUE -> colorResource(id = R.color.main_bg_11)
        TimerType.WHITE -> colorResource(id = R.color.main_bg_1)
        TimerType.RED -> colorResource(id = R.color.icon_bg_7)
        TimerType.TRANSPARENT -> colorResource(id = R.color.transparent)
    }
    // After the !! above, type is smart-cast to non-null, so this when needs no second assertion.
    // The one color chosen here tints the label, the icon and the time.
    val titleTextColor = when (type) {
        TimerType.BLACK, TimerType.BLUE -> colorResource(id = R.color.body_text_6)
        TimerType.WHITE -> colorResource(id = R.color.body_text_1)
        TimerType.RED -> colorResource(id = R.color.body_text_6)
        TimerType.TRANSPARENT -> colorResource(id = R.color.body_text_6)
    }

    // Background comes before padding, so the rounded fill, with corners at 32 percent of the
    // size, also covers the 8 by 4 dp inset.
    Row(
        modifier
            .background(color = backgroundColor, shape = RoundedCornerShape(32))
            .padding(
                start = 8.dp,
                top = 4.dp,
                end = 8.dp,
                bottom = 4.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is drawn only when one is given, at 60 percent opacity.
        label?.let {
            Text(
                text = label,
                modifier = Modifier.alpha(0.6f),
                style = getTextCaption2(),
                color = titleTextColor
            )
        }
        Image(
            painter = painterResource(id = R.drawable.ic_stopwatch),
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(titleTextColor),
            contentDescription = null
        )

        // tnum requests tabular figures, so every digit has the same advance width and the text
        // does not shift as the seconds change.
        Text(
            text = DateUtils.formatClock(timeLeft),
            style = getTextCaption2().copy(fontFeatureSettings = "tnum"),
            color = titleTextColor
        )
    }
}

/**
 * Lays out the icon and time for TimerBadge. The caller's modifier is applied to the icon, not to
 * the row.
 */
@Composable
private fun timerBadgeContent(
    modifier: Modifier,
    durationMillis: Long,
    timeLeft: Long
) {
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            top = 2.dp,
            bottom = 2.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_stopwatch),
            modifier = modifier.size(16.dp),
            colorFilter = ColorFilter.tint(Color.White),
            contentDescription = null
        )

        // The fixed 48 dp width with centered text keeps the badge from resizing as the formatted
        // time changes.
        Text(
            text = DateUtils.formatClock(timeLeft),
            modifier = Modifier.width(48.dp),
            style = getTextCaption2().copy(
                fontFeatureSettings = "tnum",
                fontWeight = FontWeight.Bold
            ),
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun TimerBadge(type: TimerType?, durationMillis: Long, modifier: Modifier) {
    var timeLeft by remember { mutableLongStateOf(durationMillis) }

    // Keyed on durationMillis, so a new duration cancels the running loop, resets timeLeft and
    // counts down from it. While the duration stays the same, one coroutine runs the whole
    // countdown.
    LaunchedEffect(durationMillis) {
        timeLeft = durationMillis
        while (timeLeft > 0) {
            delay(1000)
            timeLeft -= 1000
        }
    }

    // Maps each TimerType to a pair of colors for CardContainer, and RED is the only pair with two
    // different colors. A null type throws at the !!.
    val colors = when (type!!) {
        TimerType.BLACK, TimerType.BLUE -> listOf(
            colorResource(id = R.color.dark_gunmetal),
            colorResource(id = R.color.dark_gunmetal)
        )
        TimerType.WHITE -> listOf(Color.White, Color.White)
        TimerType.RED -> listOf(Color(0xFFFF2741), Color(0xFFBD0C21))
        TimerType.TRANSPARENT -> listOf(Color.Transparent, Color.Transparent)
    }

    // Here modifier goes to the content, not to CardContainer.
    CardContainer(colors = colors) {
        timerBadgeContent(modifier, durationMillis, timeLeft)
    }
}

@Composable
fun DiscountTimerBadge(
    resId: Int,
    durationMillis: Long,
    modifier: Modifier,
) {
    var timeLeft by remember { mutableLongStateOf(durationMillis) }

    // Same reset-on-new-duration countdown as TimerBadge.
    LaunchedEffect(durationMillis) {
        timeLeft = durationMillis
        while (timeLeft > 0) {
            delay(1000)
            timeLeft -= 1000
        }
    }

    // Always uses the same red pair as TimerType.RED in TimerBadge, and here the caller's modifier
    // is applied to the card itself.
    CardContainer(
        modifier = modifier,
        colors = listOf(Color(0xFFFF2741), Color(0xFFBD0C21))
    ) {
        discountTimerBadgeContent(resId, durationMillis, timeLeft)
    }
}

@Composable
private fun discountTimerBadgeContent(
    resId: Int,
    durationMillis: Long,
    timeLeft: Long
) {
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            top = 2.dp,
            bottom = 2.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the bold white time is shown, with no icon and no fixed width.
        Text(
            text = DateUtils.formatClock(timeLeft),
            style = getTextCaption2().copy(
                fontFeatureSettings = "tnum",
                fontWeight = FontWeight.Bold
            ),
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * color is a color resource id, resolved with colorResource for both the icon and the text.
 */
@Composable
fun BasicCountdownTimer(
    modifier: Modifier,
    color: Int,
    durationMillis: Long,
    textStyle: TextStyle,
    showIcon: Boolean,
) {
    var timeLeft by remember { mutableLongStateOf(durationMillis) }
    // Same timeLeft-keyed restart pattern as TimerComponent, ticking once per second until the
    // value reaches zero or below.
    LaunchedEffect(timeLeft) {
        while (timeLeft > 0) {
            delay(1000)
            timeLeft -= 1000
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showIcon) {
            Image(
                painter = painterResource(id = R.drawable.ic_stopwatch),
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(id = color)),
                contentDescription = null
            )
        }

        // Tabular figures and a single line keep the clock's shape steady while it counts.
        Text(
            text = DateUtils.formatClock(timeLeft),
            color = colorResource(id = color),
            style = textStyle.copy(
                fontFeatureSettings = "tnum"
            ),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
