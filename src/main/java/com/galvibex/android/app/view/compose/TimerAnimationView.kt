package com.galvibex.android.app.view.compose

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.TextCaption1
import com.galvibex.android.core.utils.DateUtils
import kotlinx.coroutines.delay

/** How a TimerAnimationView writes its time. */
enum class TimerStyle {
    /** Days, hours and minutes, as a leaderboard's time left ("1d 4h 12m"). */
    LEADERBOARD
}

/**
 * A time-left label: it first runs from fromTime to toTime (a one-second count animation; no
 * animation when both are equal), then counts down from toTime once a second. When a countdown
 * that started above zero reaches zero, onRefresh is called once.
 */
@Composable
fun TimerAnimationView(
    modifier: Modifier = Modifier,
    parentContext: Context,
    toTime: Long,
    fromTime: Long,
    style: TimerStyle,
    onRefresh: () -> Unit,
) {
    var shown by remember(fromTime, toTime) { mutableLongStateOf(fromTime) }
    LaunchedEffect(fromTime, toTime) {
        if (fromTime != toTime) {
            val anim = Animatable(fromTime.toFloat())
            anim.animateTo(toTime.toFloat(), tween(durationMillis = 1000)) { shown = value.toLong() }
        }
        shown = toTime
        if (toTime <= 0) return@LaunchedEffect
        while (shown > 0) {
            delay(1000)
            shown = (shown - 1000).coerceAtLeast(0)
        }
        onRefresh()
    }
    Text(
        modifier = modifier,
        text = when (style) {
            TimerStyle.LEADERBOARD -> DateUtils.formatDuration(shown)
        },
        color = colorResource(id = R.color.body_text_1),
        style = TextCaption1,
    )
}
