/*
 * Draws a daily check-in streak bar: a pill whose coloured left segment grows with the streak, and
 * whose right side shows one grey chest for each remaining day. StreakPanel lays out
 * StreakActiveSection and StreakInactiveSection side by side. The active section animates the
 * segment width and the day number. The inactive section animates the chest count. Each of the
 * three starts its own LaunchedEffect that waits animationDelayMs, so the segment and the chests
 * change at about the same time. animateNewStreak steps the bar from currentStreak - 1 up to
 * currentStreak, and justLooseStreak collapses it from currentStreak down to 1.
 */
package com.galvibex.android.feature.daily_checkin.ui.streak

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.getProgressStreakColors
import com.galvibex.android.core.ui.theme.getTextHeadline4
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

/**
 * Width, day number and the fade of the day row all follow animatedStreak, targetDisplayedStreak
 * and startAnimation, which the effect below sets in a fixed order.
 */
@Composable
fun StreakActiveSection(
    currentStreak: Int,
    totalDays: Int,
    animateNewStreak: Boolean,
    animationDelayMs: Long,
    justLooseStreak: Boolean
) {
    // Not keyed, so it survives changes of currentStreak. False selects the near-instant spring
    // and true the bouncy one, so values set while it is false jump rather than animate.
    val startAnimation = remember { mutableStateOf(false) }
    // Keyed on currentStreak and seeded with the previous value when animateNewStreak is set, so
    // the first frame already shows the old streak instead of flashing the new one before the
    // effect runs.
    var animatedStreak by remember(currentStreak) { mutableStateOf(if (animateNewStreak) currentStreak - 1 else currentStreak) }
    var targetDisplayedStreak by remember(currentStreak) {
        mutableStateOf(if (animateNewStreak) currentStreak - 1 else currentStreak)
    }

    // In each branch the start value is set while startAnimation is false, so it snaps into place.
    // After the delay, startAnimation turns true before the target changes, so only that change
    // bounces. New streak 4: snaps to 3, waits, then bounces to 4. Lost streak with currentStreak
    // 5: shows 5, waits, then bounces down to 1.
    LaunchedEffect(animateNewStreak, currentStreak, justLooseStreak) {
        if (animateNewStreak) {
            animatedStreak = currentStreak - 1
            targetDisplayedStreak = currentStreak - 1
            delay(animationDelayMs)
            startAnimation.value = true
            animatedStreak = currentStreak
            targetDisplayedStreak = currentStreak
        } else {
            if (!justLooseStreak) {
                startAnimation.value = false
                animatedStreak = currentStreak
                targetDisplayedStreak = currentStreak
            } else {
                startAnimation.value = false
                animatedStreak = currentStreak
                targetDisplayedStreak = currentStreak
                delay(animationDelayMs)
                startAnimation.value = true
                animatedStreak = 1
                targetDisplayedStreak = 1
            }
        }
    }

    // Example with totalDays 7 and animatedStreak 4: 200 / 6 * 3 + 48 = 148dp. The linear branch
    // runs only when 1 < animatedStreak < totalDays, so totalDays - 1 is at least 2 and never
    // zero. 248dp plus StreakPanel's 4dp start and end padding fills its 256dp width.
    val activeWidth by animateDpAsState(
        targetValue = when {
            animatedStreak >= totalDays -> 248.dp
            animatedStreak <= 1 -> 48.dp
            // 48dp for the first day, growing linearly towards 248dp
            else -> (200f / (totalDays - 1) * (animatedStreak - 1) + 48f).dp
        },
        animationSpec = if (startAnimation.value) {
            spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessMedium
            )
        } else {
            // Stiffness 10000 settles almost at once, so resets act as jumps.
            spring(
                stiffness = 10000f
            )
        },
        label = "activeWidth"
    )

    Box(
        modifier = Modifier
            .width(activeWidth)
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Fills the animated width, so the gradient card stretches and shrinks with the segment.
        CardContainer(
            modifier = Modifier.fillMaxSize(),
            gradientColors = getProgressStreakColors(),
            borderWidth = 1.dp,
            elevation = 0.dp
        ) {}

        // Show content with fade transition when loosing streak
        AnimatedVisibility(
            visible = !justLooseStreak || !startAnimation.value,
            enter = fadeIn(),
            exit = fadeOut() + shrinkHorizontally(
                shrinkTowards = Alignment.Start
            )
        ) {
            // Stays visible except after a lost-streak animation has started. It then fades out
            // and shrinks toward the start edge while the segment collapses to 48dp.
            Day1to6(
                currentStreak = currentStreak,
            )
        }

        // Pinned to the right end, so the flame rides the moving edge. At the minimum width of
        // 48dp it covers the whole segment.
        Box(
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterEnd),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.img_streak_flame_horizontal),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Animated streak number
        val streakNumber by animateFloatAsState(
            targetValue = targetDisplayedStreak.toFloat(),
            animationSpec = if (startAnimation.value) {
                spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessMedium
                )
            } else {
                spring(
                    stiffness = 10000f
                )
            },
            label = "streakNumber"
        )

        // The float is rounded to the nearest integer, so the digit changes when the spring passes
        // the midpoint between two counts. The 13dp end padding places the number over the flame.
        Text(
            text = streakNumber.roundToInt().toString(),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 13.dp),
            color = colorResource(R.color.white),
            textAlign = TextAlign.Center,
            style = getTextHeadline4()
        )
    }
}

/**
 * Shows currentCount chests until startAnimation turns true, then animates to targetCount.
 */
@Composable
fun StreakInactiveSection(
    currentCount: Int,
    targetCount: Int,
    startAfterDelay: Boolean,
    animationDelayMs: Long
) {
    // Keyed on both counts so that new counts reset it. When startAfterDelay is false it starts
    // true, so the first frame already targets targetCount.
    val startAnimation = remember(currentCount, targetCount) {
        mutableStateOf(!startAfterDelay)
    }
    // Start animation after delay
    LaunchedEffect(startAfterDelay, currentCount, targetCount) {
        if (startAfterDelay) {
            startAnimation.value = false
            delay(animationDelayMs)
            startAnimation.value = true
        } else {
            startAnimation.value = true
        }
    }

    // Single animation for chest count with consistent spring
    val chestCount by animateIntAsState(
        targetValue = if (startAnimation.value) targetCount else currentCount,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        label = "chestCount"
    )


    // animateIntAsState passes through whole intermediate counts, so chests appear or vanish one
    // at a time. For example, going from 3 to 6 also shows 4 and 5.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Absolute.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // repeat with a count of zero or below draws nothing.
        repeat(chestCount) {
            Image(
                painter = painterResource(R.drawable.img_chest_for_streak),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.colorMatrix(
                    ColorMatrix().apply {
                        // Saturation 0 renders the chest in greyscale.
                        setToSaturation(0f)
                    }
                )
            )
        }
    }
}

/**
 * Clips both sections to a 40 by 256dp pill with a shadow. It also decides whether the chest
 * section is shown at all.
 */
@Composable
fun StreakPanel(
    currentStreak: Int,
    totalDays: Int,
    animateNewStreak: Boolean,
    animationDelayMs: Long,
    justLooseStreak: Boolean
) {
    Box(
        modifier = Modifier
            .height(40.dp)
            .width(256.dp)
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(100.dp),
                ambientColor = Color.Black,
                spotColor = Color.Black
            )
            .clip(RoundedCornerShape(100.dp)),
        contentAlignment = Alignment.Center
    ) {
        CardContainer(
            modifier = Modifier.fillMaxSize(),
            gradientColors = getProgressStreakColors(),
            showBorder = false
        ) {}
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 4.dp,
                    top = 2.dp,
                    end = 4.dp,
                    bottom = 4.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Mirrors the delay in StreakActiveSection. It stays false until animationDelayMs has
            // passed after a lost streak, so shownStreak switches to 1 about when the segment
            // starts to collapse.
            val justLooseStarted = remember { mutableStateOf(false) }
            LaunchedEffect(justLooseStreak, animationDelayMs) {
                justLooseStarted.value = false
                if (justLooseStreak) {
                    delay(animationDelayMs)
                    justLooseStarted.value = true
                }
            }

            // Placed first in the Row, so the inactive section's fillMaxSize takes only the width
            // left over after it.
            StreakActiveSection(currentStreak, totalDays, animateNewStreak, animationDelayMs, justLooseStreak)

            // The streak value currently on screen. Deciding visibility from it keeps the chests
            // hidden while the bar is full, and shows them once a lost streak makes room.
            val shownStreak = when {
                justLooseStreak && justLooseStarted.value -> 1
                animateNewStreak -> currentStreak - 1
                else -> currentStreak
            }

            if (shownStreak < totalDays) {
                // Example with totalDays 7, currentStreak 3 and animateNewStreak set: 7 - 3 + 1 =
                // 5 chests before, and 4 as the target, matching the bar moving from day 2 to day
                // 3.
                val inactiveCount =
                    totalDays - currentStreak + (if (animateNewStreak) 1 else 0)
                StreakInactiveSection(
                    inactiveCount,
                    when {
                        animateNewStreak -> inactiveCount - 1
                        // A lost streak leaves one day in the bar, so the chests refill to
                        // totalDays - 1. With totalDays 7 and currentStreak 4, they go from 3 to
                        // 6.
                        justLooseStreak -> totalDays - 1
                        else -> inactiveCount
                    },
                    startAfterDelay = animateNewStreak || justLooseStreak,
                    animationDelayMs
                )
            }
        }
    }
}
