/*
 * Draws a fixed-size, pill-shaped streak panel: on the left, a gold bar whose width and flame
 * counter show the current streak, followed by grey chests filling the remaining slots up to the
 * best streak. StreakPanel lays these out and passes the same animation flags to
 * StreakActiveSection and StreakInactiveSection. Each section runs its own LaunchedEffect that
 * waits animationDelayMs before switching to its target. For a new streak, the bar grows one step
 * while the chest row loses one chest. After a lost streak, the bar shrinks to one and the chests
 * grow to fill the gap.
 */
package com.galvibex.android.app.compose.view.streak

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.Spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.gradientEndColorRes
import com.galvibex.android.app.compose.view.common.gradientStartColorRes
import com.galvibex.android.app.view.button.ButtonView

/**
 * Renders the gold bar and flame counter; animatedStreak drives the bar width and
 * targetDisplayedStreak drives the flame number, and the effect below keeps both in step.
 */
@Composable
fun StreakActiveSection(
    currentStreak: Int,
    maxStreak: Int,
    animateNewStreak: Boolean,
    animationDelayMs: Long,
    justLooseStreak: Boolean
) {
    // Not keyed, so it keeps its value until the effect resets it; false selects the stiff,
    // non-bouncy springs, which make jumps look instant.
    var startAnimation by remember { mutableStateOf(false) }
    // Keyed on currentStreak so a new value starts from the pre-animation state at once, e.g.
    // currentStreak 4 with animateNewStreak starts the bar at 3 instead of flashing 4 first.
    var animatedStreak by remember(currentStreak) { mutableStateOf(if (animateNewStreak) currentStreak - 1 else currentStreak) }
    var targetDisplayedStreak by remember(currentStreak) { mutableStateOf(if (animateNewStreak) currentStreak - 1 else currentStreak) }

    // Re-runs on any flag or streak change; a new run cancels a pending delay, so only the latest
    // case is applied.
    LaunchedEffect(animateNewStreak, currentStreak, justLooseStreak) {
        when {
            // Show the previous streak, wait, then switch to bouncy springs and target the new
            // value.
            animateNewStreak -> {
                animatedStreak = currentStreak - 1
                targetDisplayedStreak = currentStreak - 1
                delay(animationDelayMs)
                startAnimation = true
                animatedStreak = currentStreak
                targetDisplayedStreak = currentStreak
            }
            // Show the old streak without bounce, wait, then spring both width and flame number
            // down to 1.
            justLooseStreak -> {
                startAnimation = false
                animatedStreak = currentStreak
                targetDisplayedStreak = currentStreak
                delay(animationDelayMs)
                startAnimation = true
                animatedStreak = 1 
                targetDisplayedStreak = 1
            }
            else -> {
                startAnimation = false
                animatedStreak = currentStreak
                targetDisplayedStreak = currentStreak
            }
        }
    }

    // Linear from 48dp at streak 1 to 248dp at maxStreak; e.g. maxStreak 5 and animatedStreak 3
    // give 48 + 50 × 2 = 148dp. The formula branch is only reached when 1 < animatedStreak <
    // maxStreak, so maxStreak − 1 is at least 2 there.
    val activeWidth by animateDpAsState(
        targetValue = when {
            animatedStreak >= maxStreak -> 248.dp
            animatedStreak <= 1 -> 48.dp
            else -> (48f + (200f / (maxStreak - 1)) * (animatedStreak - 1)).dp //max 248
        },
        animationSpec = if (startAnimation) {
            spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessMedium
            )
        } else {
            spring(
                dampingRatio = Spring.DampingRatioNoBouncy,
                stiffness = Spring.StiffnessHigh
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
        val gradientStartColor = colorResource(ButtonView.Type.GOLD.gradientStartColorRes)
        val gradientEndColor = colorResource(ButtonView.Type.GOLD.gradientEndColorRes)
        val brush = Brush.verticalGradient(
            colors = listOf(gradientStartColor, gradientEndColor)
        )

        // The bottom padding leaves the first background visible only as a 1dp band under the
        // gradient, giving the bar a darker lower edge.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(colorResource(R.color.cta_yellow_20_black))
                .padding(bottom = 1.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(brush = brush)
                .fillMaxSize()
        )

        // During a loss, once the delayed animation starts, the old number on the left fades and
        // shrinks toward the start, leaving only the flame counter.
        AnimatedVisibility(
            visible = !(justLooseStreak && startAnimation), //hide non 1 streak during loose
            enter = fadeIn(),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
        ) {
            Text(
                text = currentStreak.toString(),
                modifier = Modifier.padding(start = 12.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = getTextHeadline4()
            )
        }

        // Aligned to the bar's right end, so the flame moves with the bar as its width animates.
        Box(
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterEnd)
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_streak_flame_horizontal),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // Animated as a Float and rounded for display, so the counter passes through the whole
            // numbers in between, e.g. going from 7 down to 1 shows 6, 5, 4 and so on.
            val streakNumber by animateFloatAsState(
                targetValue = targetDisplayedStreak.toFloat(),
                animationSpec = if (startAnimation) {
                    spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                } else {
                    spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessHigh
                    )
                },
                label = "streakNumber"
            )

            Text(
                text = streakNumber.roundToInt().toString(),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 13.dp),
                color = colorResource(id = R.color.white),
                textAlign = TextAlign.Center,
                style = getTextHeadline4()
            )
        }
    }
}

/**
 * Draws displayedChestCount greyscale chests; the count springs from currentStreak to maxStreak,
 * which here are chest counts, not streak lengths.
 */
@Composable
fun StreakInactiveSection(
    currentStreak: Int,
    maxStreak: Int,
    startAfterDelay: Boolean,
    animationDelayMs: Long
) {
    // Starts true when no delay is wanted, so the first frame already targets maxStreak; keyed on
    // both counts so a change resets it.
    var startAnimation by remember(currentStreak, maxStreak) { mutableStateOf(!startAfterDelay) }

    LaunchedEffect(startAfterDelay, currentStreak, maxStreak) {
        if (!startAfterDelay) {
            startAnimation = true
        } else {
            startAnimation = false
            delay(animationDelayMs)
            startAnimation = true
        }
    }

    // animateIntAsState starts at its first target, so with a delay the row first shows
    // currentStreak chests and then steps toward maxStreak one chest at a time.
    val displayedChestCount by animateIntAsState(
        targetValue = if (startAnimation) maxStreak else currentStreak,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        label = "chestCount"
    )


    // SpaceEvenly spreads the chests across whatever width the active bar leaves.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Absolute.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(displayedChestCount) {
            val colorFilter = ColorFilter.colorMatrix(
                ColorMatrix().apply {
                    setToSaturation(0f)
                }
            )

            Image(
                painter = painterResource(id = R.drawable.img_chest_for_streak),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Crop,
                colorFilter = colorFilter
            )
        }
    }
}

/**
 * Lays out the 256×40dp panel and decides, from the current and best streak and the animation
 * flags, whether the chest row appears and with what counts.
 */
@Composable
@Suppress("AssignedValueIsNeverRead") //LaunchedEffect
fun StreakPanel(
    streakDays: Int,
    bestStreakDays: Int,
    animateNewStreak: Boolean,
    animationDelayMs: Long,
    justLooseStreak: Boolean
) {
    // Becomes true animationDelayMs after a loss begins, matching the delay in StreakActiveSection
    // so the panel knows when the bar has started shrinking to 1.
    var justLooseStarted by remember { mutableStateOf(false) }

    LaunchedEffect(justLooseStreak, animationDelayMs) {
        justLooseStarted = false
        if (justLooseStreak) {
            delay(animationDelayMs)
            justLooseStarted = true
        }
    }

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
        Image(
            painter = painterResource(id = R.drawable.img_streak_panel),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )

        // The 4dp start and end paddings leave 248dp, the active bar's widest value.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            StreakActiveSection(streakDays, bestStreakDays, animateNewStreak, animationDelayMs, justLooseStreak)

            // Gold items shown before the transition: 1 once a loss has started, streakDays − 1
            // while a new streak is pending, otherwise streakDays. Chests appear only if this is
            // below bestStreakDays.
            val activeItemsPreviousState = if (justLooseStreak && justLooseStarted) 1 else if(animateNewStreak) streakDays - 1 else streakDays
            if (activeItemsPreviousState < bestStreakDays) {
                // Chest count before the change; e.g. best 5 and streak 3 with animateNewStreak
                // give 5 − 3 + 1 = 3 chests, which drop to 2 as the bar grows from 2 to 3.
                val beforeLoose = bestStreakDays - streakDays + if (animateNewStreak) 1 else 0
                // For a loss with best 5 and streak 4, the row starts at 1 chest and grows to 4 as
                // the bar shrinks to one item. If streakDays equals bestStreakDays, the row enters
                // only once justLooseStarted is true, starting from 0, and its own delay runs
                // again before chests appear.
                StreakInactiveSection(
                    beforeLoose,
                    if (animateNewStreak) beforeLoose - 1 else if (justLooseStreak) bestStreakDays - 1 else beforeLoose,
                    animateNewStreak || justLooseStreak,
                    animationDelayMs
                )
            }
        }
    }
}
