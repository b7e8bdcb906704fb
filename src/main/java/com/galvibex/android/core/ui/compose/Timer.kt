/*
 * Countdown composables that show the time left as a clock string and lower it by one second each
 * second. Each public composable keeps its own remaining milliseconds in a MutableLongState. A
 * LaunchedEffect coroutine lowers that value, and recomposition redraws the text through
 * DateUtils.formatClock. TimerBadge and TimerComponent choose CardContainer colours from TimerType
 * and hand the text to private content composables. DiscountTimerBadge wraps BasicCountdownTimer,
 * which runs its own countdown. The effects come in two kinds: some are keyed on the remaining
 * value and restart every tick, others are keyed on millis and run one loop that starts over when
 * millis changes.
 */
package com.galvibex.android.core.ui.compose

import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.utils.DateUtils
import kotlinx.coroutines.delay

/**
 * Counts down from millis in one-second steps and shows the result in colorRes, optionally after a
 * tinted stopwatch icon. remember captures the starting value once, so a later millis argument has
 * no effect unless the caller recreates this composable, as DiscountBadgeContent does with key.
 */
@Composable
fun BasicCountdownTimer(
    modifier: Modifier,
    @ColorRes colorRes: Int,
    millis: Long,
    style: TextStyle,
    showIcon: Boolean
) {
    val timeLeft = remember { mutableLongStateOf(millis) }

    // Keyed on the remaining value, so each decrement changes the key. That cancels this run and
    // launches a new one, which waits another full second. The loop stops once the value is zero
    // or below: a start of 2500 goes to 1500, then 500, then -500, and stops.
    LaunchedEffect(timeLeft.longValue) {
        while (timeLeft.longValue > 0) {
            delay(1000L)
            timeLeft.longValue -= 1000L
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        if (showIcon) {
            Image(
                painter = painterResource(id = R.drawable.ic_stopwatch),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(colorRes))
            )
        }
        // formatClock receives the raw remaining millis, which can be negative, as traced above.
        Text(
            text = DateUtils.formatClock(timeLeft.longValue),
            color = colorResource(colorRes),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = style.copy(
                fontFeatureSettings = "tnum" // Important: ensures consistent number width
            )
        )
    }
}

/**
 * Red card badge whose content is a BasicCountdownTimer with the stopwatch icon, 24 dp high,
 * inside a top-start Box.
 */
@Composable
fun DiscountTimerBadge(
    @ColorRes colorRes: Int,
    modifier: Modifier = Modifier,
    millis: Long
) {
    val timeLeft = remember { mutableLongStateOf(millis) }

    // Keyed on millis, so a single loop counts down the whole time, and a new millis restarts it
    // from that value. The assignment comes first because remember still holds the old starting
    // value.
    LaunchedEffect(millis) {
        timeLeft.longValue = millis
        while (timeLeft.longValue > 0) {
            delay(1000L)
            timeLeft.longValue -= 1000L
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        CardContainer(
            modifier = Modifier.height(24.dp),
            colors = getPinRedColors(),
            horizontalPadding = 0.dp
        ) {
            DiscountBadgeContent(
                colorRes = colorRes,
                initialMillis = millis,
                timeLeft = timeLeft
            )
        }
    }
}

/**
 * Coloured card that shows only the remaining time. BLACK and BLUE share getPinNewColors, while
 * WHITE and TRANSPARENT use plain colour constants rather than resources.
 */
@Composable
fun TimerBadge(
    type: TimerType,
    millis: Long,
    modifier: Modifier = Modifier
) {
    val timeLeft = remember { mutableLongStateOf(millis) }

    // Same reset-then-loop pattern as DiscountTimerBadge: a changed millis restarts the count from
    // the new value.
    LaunchedEffect(millis) {
        timeLeft.longValue = millis
        while (timeLeft.longValue > 0) {
            delay(1000L)
            timeLeft.longValue -= 1000L
        }
    }

    val list = when (type) {
        TimerType.BLACK -> getPinNewColors()
        TimerType.WHITE -> listOf(Color.White, Color.White)
        TimerType.RED -> getPinRedColors()
        TimerType.TRANSPARENT -> listOf(Color.Transparent, Color.Transparent)
        TimerType.BLUE -> getPinNewColors()
    }

    // The modifier goes to the text inside the card, not to the card itself.
    CardContainer(colors = list) {
        TimerBadgeContent(
            modifier = modifier,
            millis = millis,
            type = type,
            timeLeft = timeLeft
        )
    }
}

/**
 * Card timer with an optional label. Unlike TimerBadge, its BLACK, WHITE and TRANSPARENT colours
 * come from colour resources, its modifier goes on the card, and its content row is padded 10 dp
 * at each end.
 */
@Composable
fun TimerComponent(
    millis: Long,
    type: TimerType,
    text: String? = null,
    modifier: Modifier = Modifier
) {
    val timeLeft = remember { mutableLongStateOf(millis) }

    // Restarts every tick like BasicCountdownTimer. Because remember has no key, a new millis is
    // not picked up while this stays composed.
    LaunchedEffect(timeLeft.longValue) {
        while (timeLeft.longValue > 0) {
            delay(1000L)
            timeLeft.longValue -= 1000L
        }
    }

    val list = when (type) {
        TimerType.BLACK -> listOf(
            colorResource(R.color.body_bg_11),
            colorResource(R.color.body_bg_11)
        )

        TimerType.WHITE -> listOf(
            colorResource(R.color.body_bg_1),
            colorResource(R.color.body_bg_1)
        )

        TimerType.RED -> getPinRedColors()
        TimerType.TRANSPARENT -> listOf(
            colorResource(R.color.transparent),
            colorResource(R.color.transparent)
        )

        TimerType.BLUE -> getPinNewColors()
    }

    CardContainer(colors = list, modifier = modifier) {
        TimerComponentContent(text, 10, type, timeLeft)
    }
}

/**
 * Inside of the discount badge: the stopwatch and the time left, in the given colour.
 */
@Composable
private fun DiscountBadgeContent(
    @ColorRes colorRes: Int,
    initialMillis: Long,
    timeLeft: MutableLongState
) {
    // key recreates BasicCountdownTimer, and with it its remembered state, whenever initialMillis
    // changes, so the countdown shown starts over from the new value.
    key(initialMillis) {
        BasicCountdownTimer(
            modifier = Modifier.padding(horizontal = 6.dp),
            colorRes = colorRes,
            millis = initialMillis,
            style = getTextCaption1(),
            showIcon = true
        )
    }
}

/**
 * Inside of the timer badge: the time left, dark on the white style, white on the others.
 */
@Composable
private fun TimerBadgeContent(
    modifier: Modifier,
    millis: Long,
    type: TimerType,
    timeLeft: MutableLongState
) {
    // Reads timeLeft during composition, so each decrement made by the caller's effect recomposes
    // and redraws this text.
    Text(
        text = DateUtils.formatClock(timeLeft.longValue),
        modifier = modifier.padding(horizontal = 6.dp),
        color = colorResource(if (type == TimerType.WHITE) R.color.dark_gunmetal else R.color.white),
        maxLines = 1,
        style = getTextCaption1().copy(fontFeatureSettings = "tnum")
    )
}

/**
 * Inside of the timer component: an optional label, then the time left; dark text on the white
 * style, white text on the others. horizontalPaddingDp pads both ends.
 */
@Composable
private fun TimerComponentContent(
    text: String?,
    horizontalPaddingDp: Int,
    type: TimerType,
    timeLeft: MutableLongState
) {
    // The colour is resolved once and shared by the label and the clock text.
    val color = colorResource(if (type == TimerType.WHITE) R.color.dark_gunmetal else R.color.white)
    Row(
        modifier = Modifier
            .height(24.dp)
            .padding(horizontal = horizontalPaddingDp.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A null label leaves out the first Text entirely, so spacedBy adds no gap before the
        // clock.
        if (text != null) {
            Text(text = text, color = color, maxLines = 1, style = getTextCaption1())
        }
        Text(
            text = DateUtils.formatClock(timeLeft.longValue),
            color = color,
            maxLines = 1,
            style = getTextCaption1().copy(fontFeatureSettings = "tnum")
        )
    }
}
