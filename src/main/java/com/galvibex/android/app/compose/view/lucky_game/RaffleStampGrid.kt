/*
 * Lays out a list of stamp values as a wrapping grid whose column count comes from the screen
 * width, and draws each slot according to the value it holds. RaffleStampGrid splits the list into
 * rows and gives each slot its value, the shared total and whether its flat position equals
 * newlyStampedIndex. StampSlot shows an image for null, a spinner for negative values and a
 * zero-padded number otherwise. A flagged slot scales up from half size, and each number's text
 * shrinks until it fits its card.
 */
package com.galvibex.android.app.compose.view.lucky_game

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.common.CardContainer

/**
 * Each entry in stamps is drawn by StampSlot. The default newlyStampedIndex of -1 matches no
 * position, so no slot animates.
 */
@Composable
internal fun RaffleStampGrid(
    stamps: List<Int?>,
    totalStamps: Int,
    newlyStampedIndex: Int = -1,
    modifier: Modifier,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val availableWidth = screenWidthDp - 73
    val spacing = 7
    val stampWidth = 64
    // Each column takes a 64 dp slot plus a 7 dp gap. For example, a 411 dp wide screen leaves 338
    // dp, and 338 / 71 gives 4 columns. The floor of 2 also keeps chunked from getting a zero
    // size.
    val cols = (availableWidth / (stampWidth + spacing)).coerceAtLeast(2)

    // Every row but the last holds exactly cols entries, and an empty stamps list yields no rows.
    val rows = stamps.chunked(cols)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(7.dp),
        horizontalAlignment = Alignment.Start
    ) {
        rows.forEachIndexed { rowIndex, rowStamps ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowStamps.forEachIndexed { colIndex, stampNumber ->
                    val globalIndex = rowIndex * cols + colIndex
                    val isNewlyStamped = globalIndex == newlyStampedIndex
                    StampSlot(
                        number = stampNumber,
                        totalStamps = totalStamps,
                        animate = isNewlyStamped
                    )
                }
            }
        }
    }
}

@Composable
private fun StampSlot(
    number: Int?,
    totalStamps: Int,
    animate: Boolean,
) {
    // The initial value applies only on first composition. Later changes of animate go through the
    // effect below.
    val scaleAnim = remember { Animatable(if (animate) 0.5f else 1f) }

    // Keyed on animate, so the effect restarts when the flag flips. Snapping to 0.5 first replays
    // the pop even if the scale was already at 1.
    LaunchedEffect(animate) {
        if (animate) {
            scaleAnim.snapTo(0.5f)
            scaleAnim.animateTo(1f, tween(durationMillis = 300))
        }
    }

    Box(
        modifier = Modifier
            .size(width = 64.dp, height = 46.dp)
            .graphicsLayer {
                scaleX = scaleAnim.value
                scaleY = scaleAnim.value
            },
        contentAlignment = Alignment.Center
    ) {
        when {
            number == null -> {
                Image(
                    painter = painterResource(R.drawable.ic_stamp_luckygame),
                    contentDescription = null,
                    modifier = Modifier.size(width = 64.dp, height = 46.dp)
                )
            }
            // Negative values show a loading spinner on a gradient card. The gradient runs from
            // the top-right to the bottom-left corner, with offsets in pixels.
            number < 0 -> {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .size(width = 58.dp, height = 42.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            Brush.linearGradient(
                                listOf(colorResource(R.color.gamee_neon), colorResource(R.color.medium_blue)),
                                Offset(58f, 0f),
                                Offset(0f, 42f)
                            )
                        )
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = colorResource(R.color.body_text_6),
                        strokeWidth = 2.dp
                    )
                }
            }
            else -> {
                // For example, 6 or fewer stamps give 16 sp, exactly 7 gives 14 sp, and 8 or more
                // give 12 sp.
                val fontSize = when {
                    totalStamps <= 6 -> 16f
                    totalStamps == 7 -> 14f
                    else -> 12f
                }
                // Pads to totalStamps digits, so 42 with 5 stamps becomes "00042". A number with
                // more digits than totalStamps stays unchanged.
                val key = number.toString().padStart(totalStamps, '0')
                // Font size starts over whenever the displayed text changes
                val resetMutableFloatState = remember(key) { mutableFloatStateOf(fontSize) }

                CardContainer(
                    modifier = Modifier.size(width = 58.dp, height = 42.dp),
                    color = listOf(colorResource(R.color.gamee_neon), colorResource(R.color.medium_blue)),
                    rx = 8.dp,
                ) {
                    // A single line without wrapping makes too-long text report width overflow
                    // instead of breaking.
                    Text(
                        text = key,
                        fontSize = resetMutableFloatState.floatValue.sp,
                        maxLines = 1,
                        softWrap = false,
                        onTextLayout = { result ->
                            if (result.didOverflowWidth) {
                                // Each overflowing layout cuts the size by 10% and triggers
                                // another layout, for example 12 → 10.8 → 9.72, until the text
                                // fits.
                                resetMutableFloatState.floatValue *= 0.9f
                            }
                        }
                    )
                }
            }
        }
    }
}
