/*
 * Draws a row of overlapping chests, one per streak day, above a streak panel, and animates either
 * a newly earned chest or the row collapsing after a lost streak. StreakPanelWithChests passes its
 * values and flags down to ChestRow and streakPanel. In ChestRow, a LaunchedEffect flips one
 * boolean after a delay. That boolean decides which chests the content lambda emits and drives two
 * springs: one scales the new chest, and the other slides older chests from their old spots to the
 * new layout. The custom measure policy reads the same boolean to decide how many chests to lay
 * out.
 */
package com.galvibex.android.feature.daily_checkin.ui.streak

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.galvibex.android.feature.daily_checkin.compose.ChestWithGlow
import kotlinx.coroutines.delay

/**
 * Emits up to currentStreak chests of 112dp each into a row as wide as the incoming max width;
 * zero or negative currentStreak emits and places nothing. onNewChestShown runs whenever the scale
 * spring settles at a new target, whichever flag started it.
 */
@Composable
fun ChestRow(
    currentStreak: Int,
    showGlow: Boolean,
    animateNewStreak: Boolean,
    animationDelayMs: Long,
    justLooseStreak: Boolean,
    onNewChestShown: () -> Unit
) {
    // Captured so the measure policy can turn the 112dp chest size and the 32dp overlap into
    // pixels.
    val density = LocalDensity.current
    // State for animation progress
    var animationProgress by remember { mutableStateOf(false) }
    // Animate scale of the new chest
    val scaleAnimation = animateFloatAsState(
        targetValue = if (animationProgress) 1f else 0f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
        label = "newChestScale",
        finishedListener = {
            onNewChestShown()
        }
    )

    // Animate position of existing chests
    val positionAnimation = animateFloatAsState(
        targetValue = if (animationProgress) 1f else 0f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
        label = "chestPositionProgress"
    )

    // Delay the animation if this is a new or a lost streak
    LaunchedEffect(animateNewStreak, justLooseStreak) {
        // Both cases wait animationDelayMs first: a new streak then grows the last chest, and a
        // lost streak collapses the row to its first chest.
        if (animateNewStreak || justLooseStreak) {
            // Keyed on both flags, so a change in either one reruns this effect.
            delay(animationDelayMs)
            animationProgress = true
        } else {
            // With both flags off, the springs head back to 0, and a later true flag replays the
            // delay from the start.
            animationProgress = false
        }
    }

    Layout(
        content = {
            (0 until currentStreak).forEachIndexed { index, _ ->
                val isNewChest = animateNewStreak && index == currentStreak - 1

                // Until progress is true, the new last chest is not emitted at all, so the row
                // first shows the old streak; once a lost-streak animation starts, only index 0
                // stays. The measure policy's chest count must match these skips, because
                // placeables follow emitted order.
                if (isNewChest && !animationProgress) {
                    return@forEachIndexed
                } else if (justLooseStreak && animationProgress && index != 0) {
                    return@forEachIndexed
                }

                val modifier = Modifier
                    .size(112.dp)
                    .then(
                        if (isNewChest) {
                            // Reading the scale inside graphicsLayer redraws each spring frame
                            // without recomposing; it starts at 0, so the chest grows from nothing
                            // with a bouncy overshoot.
                            Modifier.graphicsLayer {
                                scaleX = scaleAnimation.value
                                scaleY = scaleAnimation.value
                            }
                        } else {
                            Modifier
                        }
                    )

                // The first chest never glows, even when showGlow is true.
                ChestWithGlow(
                    modifier = modifier,
                    glowColor = null,
                    showGlow = showGlow && index != 0,
                    isNewChest = isNewChest && animationProgress,
                )

            }
        },
        measurePolicy = { measurables: List<Measurable>, constraints: Constraints ->
            val chestSize = with(density) { 112.dp.toPx().toInt() }
            val maxWidth = constraints.maxWidth

            // Measure children
            val placeables = measurables.map { measurable ->
                measurable.measure(Constraints.fixed(chestSize, chestSize))
            }

            layout(maxWidth, chestSize) {
                // Calculate positions with animation if needed
                val efficientChests = when {
                    // Must agree with the skips in content: after a loss one chest remains, and
                    // before the new chest appears one fewer is emitted.
                    justLooseStreak && animationProgress -> 1
                    animateNewStreak && !animationProgress -> currentStreak - 1
                    else -> currentStreak
                }

                // Single chest - center it
                if (efficientChests == 1) {
                    // Example: a 360px width and 112px chests give x = 124.
                    val x = (maxWidth - chestSize) / 2
                    placeables.getOrNull(0)?.placeRelative(x, 0)
                } else if (efficientChests > 1) {
                    // Each chest after the first advances by the chest size minus 32dp, so
                    // neighbours overlap by 32dp; at density 1 that is 112 - 32 = 80px.
                    val visibleWidth = chestSize - with(density) { 32.dp.toPx().toInt() }

                    // Calculate optimal chest positions
                    val overlapOffset = if ((efficientChests - 1) * visibleWidth + chestSize <= maxWidth) {
                        // At density 1 with maxWidth 360, four chests need 3 * 80 + 112 = 352px,
                        // which fits, so the step stays 80; five need 432, so the step shrinks to
                        // (360 - 112) / 4 = 62 and the row fills the width exactly.
                        visibleWidth
                    } else {
                        (maxWidth - chestSize) / (efficientChests - 1)
                    }

                    val totalChestsWidth = chestSize + (efficientChests - 1) * overlapOffset
                    // Centres the row; for the four chests above, (360 - 352) / 2 = 4.
                    val startXOffset = (maxWidth - totalChestsWidth) / 2

                    placeables.forEachIndexed { index, placeable ->
                        val finalX = startXOffset + index * overlapOffset
                        // Without a new-streak animation, and for the new last chest itself, the
                        // chest goes straight to its final slot; older chests slide from where
                        // they sat before the new chest arrived.
                        val xPos = when {
                            (!animateNewStreak || index >= (currentStreak - 1)) -> {
                                finalX
                            }

                            currentStreak > 2 -> {
                                // The old row held currentStreak - 1 chests at the unshrunk step,
                                // centred. Example at density 1 with width 360 and currentStreak
                                // 4: the old start is 44, so chest 1 moves from 124 toward 84 and
                                // sits at 104 when the spring is at 0.5.
                                val oldOverlapOffset = visibleWidth
                                val oldTotalWidth =
                                    chestSize + (currentStreak - 1 - 1) * oldOverlapOffset
                                val oldStartXOffset = (maxWidth - oldTotalWidth) / 2

                                val oldX = oldStartXOffset + index * oldOverlapOffset
                                (oldX + positionAnimation.value * (finalX - oldX)).toInt()
                            }

                            else -> {
                                // With two or fewer chests the old row held one centred chest, so
                                // chest 0 slides from the centre to its new slot.
                                val oldStartXOffset = (maxWidth - chestSize) / 2
                                (oldStartXOffset + positionAnimation.value * (finalX - oldStartXOffset)).toInt()
                            }
                        }
                        placeable.placeRelative(xPos, 0)
                    }
                }
            }
        }
    )
}

/**
 * Negative spacing of 10dp pulls the panel up so it overlaps the bottom of the chest row;
 * animationDelayMs defaults to one second.
 */
@Composable
fun StreakPanelWithChests(
    currentStreak: Int,
    targetStreak: Int,
    showGlow: Boolean,
    animateNewStreak: Boolean = false,
    animationDelayMs: Long = 1000L,
    justLooseStreak: Boolean = false,
    onNewChestShown: () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.spacedBy((-10).dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Chest row
        ChestRow(
            currentStreak = currentStreak,
            showGlow = showGlow,
            animateNewStreak = animateNewStreak,
            animationDelayMs = animationDelayMs,
            justLooseStreak = justLooseStreak,
            onNewChestShown = onNewChestShown
        )
        // Receives the same delay and flags that time the chest animation.
        streakPanel(
            currentStreak,
            targetStreak,
            animateNewStreak,
            animationDelayMs,
            justLooseStreak
        )
    }
}
