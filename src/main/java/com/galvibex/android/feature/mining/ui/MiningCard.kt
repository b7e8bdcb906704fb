/*
 * Compose pieces of a fixed-width mining card that show, from one nullable Mining value, the mined
 * balance, the hourly rate with boost controls, and a session timer that depends on state.
 * MiningCard wraps MiningCardBody in a CardContainer, while the rows read Mining getters during
 * composition and send taps to MiningCardCallback as claim() or boost(). Two countdowns run in
 * LaunchedEffect loops: TimerRow takes a minute at a time off the remaining session, and
 * BoostTimer a second at a time before it calls its end callback. The top-level refreshTrigger is
 * Compose state read by every MiningCard, so flipping it makes those cards recompose.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline2
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.core.ui.theme.getTextHeadline4
import com.galvibex.android.core.ui.theme.getTextButton1
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.formatAmountShort
import com.galvibex.android.feature.mining.model.Mining
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * Top-level state shared by every MiningCard in the process; any code that flips its value makes
 * each card that read it recompose.
 */
val refreshTrigger = mutableStateOf(false)

private val creamColor = Color(0xFFFFFBE4)
private val paleGoldColor = Color(0xFFF2E6A9)

/**
 * Gradient pair for BoostButton while it is enabled; the disabled button uses gray instead.
 */
val boostActiveStartColor = Color(0xFF4A5BFF)
val boostActiveEndColor = Color(0xFF1526D1)

/**
 * Vertical gradient behind the running BoostTimer pill.
 */
val timerGradientStartColor = Color(0xFF54E03C)
val timerGradientEndColor = Color(0xFF3FBF29)

/**
 * Card width as a bare number, turned into dp where it is applied.
 */
const val CARD_WIDTH = 220

/**
 * Sizes the card to CARD_WIDTH and lets its height follow content, handing the same caller
 * modifier down to MiningCardBody; the color list repeats one color, so the container gets one
 * flat tone.
 */
@Composable
fun MiningCard(
    data: Mining?,
    miningCallback: MiningCardCallback,
    isEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Reading refreshTrigger.value here subscribes this composable to it, so a toggle restarts
    // this empty effect and recomposes the card, which recomputes time-based values such as the
    // estimated mined amount.
    LaunchedEffect(refreshTrigger.value) { }
    val shape = RoundedCornerShape(16.dp)
    CardContainer(
        modifier = modifier
            .width(CARD_WIDTH.dp)
            .wrapContentHeight(),
        colors = listOf(
            colorResource(R.color.body_bg_3),
            colorResource(R.color.body_bg_3)
        )
    ) {
        MiningCardBody(
            modifier = modifier,
            item = data,
            miningCallback = miningCallback,
            isEnabled = isEnabled
        )
    }
}

/**
 * Shows the coin icon and the mined amount, handing MinedText a start value estimated for now and
 * the session total as its end value.
 */
@Composable
fun BalanceRow(item: Mining?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.dark_gunmetal).copy(alpha = 0.08f))
            .padding(horizontal = 4.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberAsyncImagePainter(item?.currency?.icon ?: R.drawable.ic_cash_three),
                modifier = Modifier.size(32.dp),
                contentDescription = null
            )

            // Estimate of what has been mined so far: the hourly speed is split per second with
            // whole-number division, multiplied by the seconds since checkTimestamp and added to
            // the amount already recorded. Example: speed 7200 gives 2 per second, and 30 seconds
            // after the check with 100 recorded this yields 160; any speed under 3600 gives 0 per
            // second, so the value stays at the recorded amount.
            val current = if (item?.miningUser != null) {
                (item.getEffectiveSpeedMicroToken() / 3600).let { perSecond ->
                    val miningUser = item.miningUser!!
                    // abs makes the count positive whichever side of now checkTimestamp falls on.
                    val secondsSince = abs(DateUtils.secondsUntil(miningUser.checkTimestamp))
                    (secondsSince * perSecond).toInt() + miningUser.currentSessionMicroTokenMined.toInt()
                }
            } else {
                // Without a miningUser the count starts at zero.
                0
            }

            // Session total, or 0 when there is no mining user.
            val max = item?.miningUser?.currentSessionMicroToken?.toInt() ?: 0

            // Decimal places shrink as the speed grows: speed 250000 gives 250, three digits, so 5
            // decimals; speed 500 gives 0, one digit, so 7 decimals; a null item counts as speed 0
            // and also gets 7.
            MinedText(
                mining = item,
                startValue = current.toInt(),
                endValue = max,
                decimals = 8 - ((item?.getEffectiveSpeedMicroToken() ?: 0L) / 1000).toString().length,
                modifier = Modifier.wrapContentSize(),
                colorRes = R.color.body_text_1,
                style = getTextHeadline2()
            )
        }
    }
}

@Composable
fun RateRow(
    item: Mining?,
    miningCallback: MiningCardCallback,
    isEnabled: Boolean,
    onBoostRestart: () -> Unit
) {
    // The claim button replaces the whole rate row, but only when the card is enabled and
    // claiming is ready. Every other case falls to the rate row below.
    if (isEnabled && (item?.getState() == Mining.Companion.State.MINING_SESSION_ENDED || item?.getState() == Mining.Companion.State.FULLY_MINED)) {
        // Claim layout, padded at the bottom more than at the top, with the button pinned to the
        // top start.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The only route to miningCallback.claim() in this card.
            renderButton(
                text = stringResource(R.string.text_claim),
                type = ButtonView.Type.REWARD,
                size = ButtonView.Size.SMALL,
                state = ButtonView.State.DEFAULT,
                onClick = { miningCallback.claim() }
            )
        }
    } else {
        // Rate layout: the hourly rate sits on the left, and on the right there is a boost timer,
        // a boost button or nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The looping fire animation shows only while a booster is active; an iteration
                // count of Int.MAX_VALUE keeps it playing for as long as it is on screen.
                if (item?.getActiveBooster() != null) {
                    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.fire))
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.size(24.dp),
                        iterations = Int.MAX_VALUE
                    )
                }
                // Falls back to the literal "0.00" when there is no Mining value.
                Text(
                    text = item?.let { VirtualToken.formatAmountShort(it.getEffectiveSpeedMicroToken(), false, 6, 2) }
                        ?: "0.00",
                    color = colorResource(R.color.body_text_1),
                    style = getTextHeadline4()
                )
                Image(
                    painter = rememberAsyncImagePainter(item?.currency?.icon ?: R.drawable.ic_cash_three),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null
                )
                Text(
                    text = "/h",
                    color = colorResource(R.color.body_text_1),
                    style = getTextCaption1()
                )
            }
            // The booster's end time becomes a millisecond countdown, and when it runs out the
            // caller's onBoostRestart is invoked.
            if (item?.getActiveBooster() != null) {
                BoostTimer(
                    timeLeft = DateUtils.diffFromNowMillis(item.getActiveBooster()?.endTimestamp),
                    onBoostEnd = onBoostRestart
                )
            } else if (item?.isBoosterEnabled() != false) {
                BoostButton(
                    enabled = item?.isMiningAvailable() == true,
                    onBoostRestart = { miningCallback.boost() }
                )
            }
        }
    }
}

/**
 * Picks one status text for the current Mining state, or a not-available message when item is
 * null.
 */
@Composable
fun TimerRow(item: Mining?) {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(start = 4.dp, top = 8.dp, end = 8.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (item?.getState()) {
            null -> {
                Text(
                    text = stringResource(R.string.text_mining_not_available),
                    color = colorResource(R.color.body_text_1),
                    style = getTextHeadline3()
                )
            }
            Mining.Companion.State.MINING_NOT_STARTED, Mining.Companion.State.BEFORE_FIRST_MINING_SESSION -> {
                Text(
                    text = stringResource(R.string.test_not_started),
                    color = colorResource(R.color.body_text_1),
                    style = getTextHeadline3()
                )
            }
            Mining.Companion.State.DURING_MINING_SESSION -> {
                // remember has no key, so the starting value is taken once and later data changes
                // do not reset it while this branch stays on screen.
                val remaining = remember { mutableLongStateOf(item.getRemainingSessionTime()) }
                // Each decrement changes the key, which cancels and restarts this effect, so every
                // run waits one minute and subtracts once. The loop stops at or below zero, so
                // 90000 becomes 30000 and then -30000.
                LaunchedEffect(remaining.longValue) {
                    while (remaining.longValue > 0) {
                        delay(60_000)
                        remaining.longValue -= 60_000
                    }
                }
                Image(
                    painter = painterResource(R.drawable.ic_stopwatch),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.body_text_1))
                )
                Text(
                    text = DateUtils.formatDuration(remaining.longValue),
                    color = colorResource(R.color.body_text_1),
                    style = getTextHeadline3()
                )
                Text(
                    text = stringResource(R.string.text_to_claim),
                    color = colorResource(R.color.body_text_20),
                    style = getTextCaption1()
                )
            }
            Mining.Companion.State.MINING_SESSION_ENDED, Mining.Companion.State.FULLY_MINED -> {
                Text(
                    text = stringResource(R.string.text_claiming_is_ready),
                    color = colorResource(R.color.body_text_1),
                    style = getTextHeadline3()
                )
            }
            Mining.Companion.State.MINING_ENDED -> {
                Text(
                    text = stringResource(R.string.text_ended),
                    color = colorResource(R.color.body_text_1),
                    style = getTextHeadline3()
                )
            }
        }
    }
}

/**
 * A disabled button still takes the bounce tap but ignores it; only the enabled one calls
 * onBoostRestart.
 */
@Composable
fun BoostButton(enabled: Boolean, onBoostRestart: () -> Unit) {
    CardContainer(
        modifier = Modifier
            .height(24.dp)
            .clip(RoundedCornerShape(16.dp))
            .bounceClick({ if (enabled) onBoostRestart() }),
        colors = if (enabled) listOf(boostActiveStartColor, boostActiveEndColor) else listOf(Color.Gray, Color.Gray.copy(alpha = 0.8f))
    ) {
        Row(
            modifier = Modifier.padding(top = 2.dp, bottom = 2.dp, start = 6.dp, end = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Boost",
                color = colorResource(R.color.body_text_1),
                style = getTextCaption1()
            )
            Image(
                painter = painterResource(R.drawable.ic_stopwatch),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.body_text_1))
            )
        }
    }
}

/**
 * Counts the boost down from timeLeft in one-second steps and calls onBoostEnd once it reaches
 * zero or below.
 */
@Composable
fun BoostTimer(timeLeft: Long, onBoostEnd: () -> Unit) {
    // Holds the displayed milliseconds; the effect below sets it back to timeLeft whenever that
    // argument changes.
    val timeMills = remember { mutableLongStateOf(timeLeft) }
    // A new timeLeft cancels the old run, so that run never calls onBoostEnd, and leaving
    // composition cancels it in the same way. Example: 2500 goes to 1500, then 500, then -500, and
    // onBoostEnd fires after about three seconds; a timeLeft of zero or less calls onBoostEnd at
    // once.
    LaunchedEffect(timeLeft) {
        timeMills.longValue = timeLeft
        while (timeMills.longValue > 0L) {
            delay(1000)
            timeMills.longValue -= 1000
        }
        onBoostEnd()
    }
    // Green gradient pill clipped to the same rounded shape as BoostButton, so the two share one
    // footprint in the rate row.
    Box(
        modifier = Modifier
            .height(24.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.verticalGradient(listOf(timerGradientStartColor, timerGradientEndColor)))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Boost",
                color = colorResource(R.color.body_text_1),
                style = getTextButton1()
            )
            Image(
                painter = painterResource(R.drawable.ic_stopwatch),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.body_text_1))
            )
            // Updates every second as timeMills drops and may show a slightly negative value just
            // before onBoostEnd runs.
            Text(
                text = DateUtils.formatDuration(timeMills.longValue),
                color = colorResource(R.color.body_text_1),
                style = getTextButton1()
            )
        }
    }
}
