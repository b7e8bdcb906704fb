package com.galvibex.android.app.compose.view.streak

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
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.compose.view.common.ChestWithGlow

/**
 * Row of chests with animated glow.
 * Uses custom Layout for layout phase interpolation optimization.
 * Only chestPositionProgress changes during animation - this only invalidates layout phase,
 * not composition or draw phases.
 */
@Composable
fun ChestRow(
    streakDays: Int,
    showChests: Boolean,
    isActive: Boolean,
    animationDelayMs: Long,
    isPremium: Boolean,
    onDismiss: () -> Unit
) {
    val density = LocalDensity.current
    
    var animateNewChest by remember { mutableStateOf(false) }
    
    // finishedListener runs after any completed run, including a return to 0 after a reset.
    val newChestScale by animateFloatAsState(
        targetValue = if (animateNewChest) 1f else 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        finishedListener = { onDismiss() },
        label = "newChestScale"
    )
    
    // 0 = chests at their previous positions, 1 = chests at final positions
    val chestPositionProgress = animateFloatAsState(
        targetValue = if (animateNewChest) 1f else 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        label = "chestPositionProgress"
    )

    // Trigger animation for new chest when isActive or isPremium
    LaunchedEffect(isActive, isPremium) {
        if (isActive || isPremium) {
            // A change of either flag cancels this delay and restarts the effect.
            kotlinx.coroutines.delay(animationDelayMs)
            animateNewChest = true
        } else {
            // Reset state when not active
            animateNewChest = false
        }
    }

    // Custom layout policy for interpolating chest positions
    val measurePolicy = remember(density, streakDays, isPremium, isActive, chestPositionProgress) {
        // The State object, not its value, is a remember key, so the policy is not rebuilt each
        // frame. Only placement re-runs as progress changes.
        MeasurePolicy { measurables, constraints ->
            val chestSizePx = with(density) { 112.dp.toPx().toInt() }
            val totalWidthPx = constraints.maxWidth
            val minPx = chestSizePx
            val nonHighlightSpacingPx = with(density) { 32.dp.toPx().toInt() }
            
            // Measure all children with fixed size
            val placeables = measurables.map { measurable ->
                measurable.measure(Constraints.fixed(chestSizePx, chestSizePx))
            }
            
            val layoutHeight = chestSizePx
            
            // Reading animateNewChest here re-runs placement when it flips. chestCount must match
            // the children the content lambda emits: only child 0 for an animated premium chest,
            // the last one skipped while it waits, otherwise all streakDays.
            layout(totalWidthPx, layoutHeight) {
                val chestCount = when {
                    isPremium && animateNewChest -> 1
                    isActive && !animateNewChest -> streakDays - 1
                    else -> streakDays
                }
                
                if (chestCount == 1) {
                    // Center single chest
                    val x = (totalWidthPx - minPx) / 2
                    // getOrNull keeps an empty child list from throwing.
                    placeables.getOrNull(0)?.placeRelative(x, 0)
                } else if (chestCount > 1) {
                    // Neighbouring chests overlap by nonHighlightSpacingPx
                    val step = minPx - nonHighlightSpacingPx
                    // Keep the 80dp step (112 minus 32 overlap) while the row fits, else squeeze.
                    // At density 1, width 360: 4 chests take 80*3+112=352, startX 4; 5 chests need
                    // 432, so the step becomes (360-112)/4=62 and startX 0.
                    val scaledStep = if (step * (chestCount - 1) + minPx <= totalWidthPx) {
                        step
                    } else {
                        (totalWidthPx - minPx) / (chestCount - 1)
                    }
                    val totalScaled = scaledStep * (chestCount - 1) + minPx
                    val startX = (totalWidthPx - totalScaled) / 2
                    
                    // Place each chest with interpolation
                    placeables.forEachIndexed { index, placeable ->
                        val finalX = startX + index * scaledStep
                        
                        // Interpolate positions of the existing chests during animation
                        val currentX = if (isActive && index < (streakDays - 1)) {
                            val leftChestX = if (streakDays > 2) {
                                // Previous position in a row of streakDays-1 chests, centred using
                                // the unsqueezed step.
                                index * step + (totalWidthPx - ((streakDays - 2) * step + minPx)) / 2
                            } else {
                                (totalWidthPx - minPx) / 2 // Center when only one chest was shown before
                            }
                            
                            // Interpolate from previous position to final position
                            val startInterpolatedX = leftChestX
                            // Linear blend from old to new x. The bouncy spring can push progress
                            // past 1, so chests briefly overshoot their final spots.
                            chestPositionProgress.value * (finalX - startInterpolatedX) + startInterpolatedX
                        } else {
                            // New chest (last one) or no animation: final position
                            finalX.toFloat()
                        }
                        
                        placeable.placeRelative(currentX.toInt(), 0)
                    }
                }
            }
        }
    }

    Layout(
        modifier = Modifier,
        content = {
            val isPremium = isPremium && animateNewChest
            for (i in 0 until streakDays) {
                // If premium chest is animated, hide other chests
                if (isPremium && i != 0) {
                    // Only the first chest is emitted, matching chestCount 1 in placement.
                    continue
                }
                
                val isNewChest = i == streakDays - 1 && isActive
                // Skip last chest if it's active and hasn't been animated yet
                if (isNewChest && !animateNewChest) {
                    // The new chest is left out until the delay ends, so placement sees
                    // streakDays-1 children.
                    continue
                }
                
                val modifier = if (isNewChest) {
                    // Apply scale as graphicsLayer modifier - doesn't require measure
                    Modifier
                        .size(112.dp)
                        .graphicsLayer {
                            // Read newChestScale in the layer block only - avoids recomposition
                            val scale = newChestScale
                            // Scale starts at 0, so the new chest grows in from nothing at its
                            // fixed 112dp size.
                            scaleX = scale
                            scaleY = scale
                        }
                } else {
                    Modifier.size(112.dp)
                }
                
                ChestWithGlow(
                    modifier = modifier,
                    showCross = showChests && i != 0,
                    showLottieAnimation = isNewChest && animateNewChest
                )
            }
        },
        measurePolicy = measurePolicy
    )
}

@Composable
fun StreakPanelWithChests(
    streakDays: Int,
    currentStreak: Int,
    showChests: Boolean,
    isActive: Boolean = false,
    animationDelayMs: Long = 1000L,
    isPremium: Boolean = false,
    onDismiss: () -> Unit = { }
) {

    // Negative spacing overlaps the chest row and the panel by 10dp.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy((-10).dp)
    ) {
        ChestRow(
            streakDays = streakDays,
            showChests = showChests,
            isActive = isActive,
            animationDelayMs = animationDelayMs,
            isPremium = isPremium,
            onDismiss = onDismiss
        )
   
        StreakPanel(streakDays, currentStreak, isActive, animationDelayMs, isPremium)
    }
}
