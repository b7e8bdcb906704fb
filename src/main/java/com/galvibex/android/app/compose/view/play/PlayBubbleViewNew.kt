/*
 * Draws two Compose play-screen bubbles. The first is a 60×80 dp tile with an image, a one-line
 * label, and a badge or lock. The second is a shop variant that loads its picture from
 * `item.picture` and shows a remaining-time or sale label. In the first, a tap while disabled sets
 * a local flag. The flag fades in a tooltip beside the tile, on the side chosen by `alignEnd`, and
 * a `LaunchedEffect` clears it after two seconds. Both bubbles keep long labels readable by
 * driving a horizontal scroll state from an endless 0-to-1 animation, and disabled tiles are drawn
 * in grayscale.
 */
package com.galvibex.android.app.compose.view.play

import android.text.TextUtils
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextFootnote1
import com.galvibex.android.app.compose.view.common.Tooltip
import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.PrefsUtils
import kotlinx.coroutines.delay
import unnamed.progressRing

/**
 * When `enabled` is false, taps show the tooltip instead of calling `onClick`. A non-null `count`
 * both allows the tooltip and switches the locked label to its own color. The progress ring
 * appears only for a selected, enabled tile.
 */
@Composable
fun PlayBubbleNew(
    modifier: Modifier = Modifier,
    imageRes: Int,
    text: String,
    showBadge: Boolean = false,
    iconRes: Int = 0,
    selected: Boolean = false,
    progress: Float = 0f,
    onClick: (() -> Unit)?,
    enabled: Boolean,
    alignEnd: Boolean = true,
    count: Int? = null
) {
    // Remembered for this call site across recompositions. It is set true only by a disabled tap
    // and set false only by the effect below.
    val showTooltip = remember { mutableStateOf(false) }

    // Fades over 300 ms. Both tooltips are composed only while alpha is above 0, so a tooltip
    // stays visible during the fade-out and leaves the layout once alpha reaches 0.
    val tooltipAlpha by animateFloatAsState(
        targetValue = if (showTooltip.value) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "tooltipAnimation"
    )

    // Hide the tooltip again two seconds after it was shown
    LaunchedEffect(showTooltip.value) {
        // The effect is keyed on the flag, so it restarts only when the flag changes. Tapping
        // again while the tooltip is shown writes true over true, which changes no key and does
        // not restart the two-second wait.
        if (showTooltip.value) {
            delay(2000)
            showTooltip.value = false
        }
    }

    // The number of wins still needed is `count` (or 1 when null) minus the stored
    // "finished_mission_order" value, which defaults to 0. For example, count 5 with 2 stored
    // gives 3. The preference is read on every recomposition, even when no tooltip is shown.
    val tooltipText = stringResource(
        R.string.text_win_x_to_unlock,
        (count ?: 1) - PrefsUtils.getIntWithDefault(
            "finished_mission_order",
            0
        )
    )
    Row(
        modifier = modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is the left-side tooltip, used when `alignEnd` is false, with its arrow pointing
        // right toward the tile. The other conditions match the right-side tooltip after the
        // `Box`.
        if (!alignEnd && !enabled && count != null && tooltipAlpha > 0f) {
            Tooltip(
                tooltipText,
                TooltipArrowPosition.RIGHT,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .alpha(tooltipAlpha)
            )
        }

        // The whole tile is the click target. `clickEffect` fires for disabled tiles too, because
        // the enabled check lives inside the lambda.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(80.dp)
                .width(60.dp)
                .clickEffect(
                    onClick = {
                        if (enabled) {
                            onClick?.invoke()
                        } else {
                            showTooltip.value = true
                        }
                    },
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // A saturation of 0 removes all color, so disabled tiles render in grayscale. The same
            // filter is applied to the foreground image.
            Image(
                colorFilter =
                    if (!enabled) ColorFilter.colorMatrix(ColorMatrix().apply {
                        setToSaturation(0f)
                    }) else null,
                painter = painterResource(R.drawable.img_play_screen_bubble),
                contentDescription = null,
                modifier = Modifier
                    .height(80.dp)
                    .width(60.dp)
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.Crop)

            // This image is aligned to the top center, so it sits over the upper part of the
            // background bubble.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                colorFilter = if (!enabled) ColorFilter.colorMatrix(ColorMatrix().apply {
                    setToSaturation(
                        0f
                    )
                }) else null,
                modifier = Modifier
                    .height(56.dp)
                    .width(56.dp)
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.Crop
            )
            // The label strip is 24 dp tall and pinned to the bottom, lifted 3.5 dp so it sits
            // inside the bubble's lower edge.
            Box(
                modifier = Modifier
                    .padding(bottom = 3.5.dp)
                    .size(60.dp, 24.dp)
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn before the label row, so the text paints on top of the ring. `progress` is
                // passed through unchanged.
                if (selected && enabled) {
                    progressRing(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(3.dp),
                        progress = progress,
                        progressStartColorRes = R.color.cta_green_n_start,
                        progressEndColorRes = R.color.grass_green,
                        ringBorderColorRes = R.color.transparent
                    )
                }
                val scrollState = rememberScrollState()
                // Animates from 0 to 1 over 3000 ms with linear easing. Restart mode jumps back to
                // 0 at the end instead of reversing, so the label snaps back to its start.
                val infiniteTransition = rememberInfiniteTransition()
                val scrollOffset by infiniteTransition.animateFloat(
                    initialValue = 0f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(3000, easing = LinearEasing),
                        repeatMode = RepeatMode.Restart
                    ),
                    label = "autoScroll"
                )
                // Scrolls an overflowing label along with the animated offset
                LaunchedEffect(scrollOffset) {
                    // `maxValue` is 0 when the label fits the strip, so short labels never move.
                    if (scrollState.maxValue > 0) {
                        // Maps the animation fraction onto the scrollable range. For example,
                        // `maxValue` 40 px and offset 0.5 give position 20. Each new offset
                        // relaunches the effect and cancels the previous scroll.
                        val targetPosition = (scrollOffset * scrollState.maxValue).toInt()
                        scrollState.scrollTo(targetPosition)
                    }
                }

                // `horizontalScroll` lets the row measure wider than the strip, which produces the
                // `maxValue` used above.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center)
                        .padding(3.dp)
                        .horizontalScroll(scrollState),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A locked tile with a `count` uses the `cta_text_4` color and never shows the
                    // icon. A disabled tile whose `count` is null takes the normal branch.
                    if (!enabled && count != null) {
                        Text(
                            text = text,
                            color = colorResource(R.color.cta_text_4),
                            maxLines = 1,
                            style = getTextFootnote1(),
                        )
                    } else {
                        Text(
                            text = text,
                            color = colorResource(R.color.body_text_1),
                            maxLines = 1,
                            style = getTextFootnote1(),
                        )
                        // The default `iconRes` of 0 means no trailing icon is drawn.
                        if (iconRes > 0) {
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(16.dp)
                            )
                        }
                    }
                }
            }

            // When disabled, the lock replaces the badge regardless of `showBadge`. Both images
            // use the corner chosen by `alignEnd`.
            if (enabled) {
                if (showBadge) {
                    Image(
                        painter = painterResource(R.drawable.img_red_badge),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .align(if (alignEnd) Alignment.TopEnd else Alignment.TopStart)
                    )
                }
            } else {
                Image(
                    painter = painterResource(R.drawable.img_lock_new),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(if (alignEnd) Alignment.TopEnd else Alignment.TopStart)
                )
            }
        }
        // This is the right-side tooltip, used when `alignEnd` is true, placed after the tile with
        // its arrow pointing left.
        if (alignEnd && !enabled && count != null && tooltipAlpha > 0f) {
            Tooltip(
                tooltipText,
                TooltipArrowPosition.LEFT,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .alpha(tooltipAlpha)
            )
        }
    }
}

/**
 * Unlike `PlayBubbleNew`, this bubble has no enabled or locked state. Every tap reaches `onClick`
 * if it is non-null, and the badge depends only on `item.discount`.
 */
@Composable
fun ShopItemPlayBubbleNew(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    item: ShopItem,
) {
    Box(
        modifier = modifier
            .wrapContentWidth()
            .height(88.dp)
            .width(64.dp)
            .clickEffect(
                onClick = {
                    onClick?.invoke()
                },
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.img_play_screen_bubble),
            contentDescription = null,
            modifier = Modifier
                .height(94.dp)
                .width(64.dp)
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.Crop)
        // Coil loads the picture asynchronously. `ContentScale.Inside` only shrinks images larger
        // than 56 dp and never crops them.
        Image(
            painter = rememberAsyncImagePainter(item.picture),
            contentDescription = null,
            modifier = Modifier
                .height(56.dp)
                .width(56.dp)
                .align(Alignment.TopCenter),
            contentScale = ContentScale.Inside
        )
        Box(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .size(60.dp, 24.dp)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.TopStart
        ) {
            // Uses the same auto-scroll scheme as the label in `PlayBubbleNew`, with its own
            // scroll state and animation.
            val scrollState = rememberScrollState()
            val infiniteTransition = rememberInfiniteTransition()
            val scrollOffset by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(3000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = "autoScrollShop"
            )
            // Scrolls an overflowing label along with the animated offset
            LaunchedEffect(scrollOffset) {
                if (scrollState.maxValue > 0) {
                    val targetPosition = (scrollOffset * scrollState.maxValue).toInt()
                    scrollState.scrollTo(targetPosition)
                }
            }

            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
                    .padding(3.dp)
                    .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When `discountUntil` is null, the first `getRemainingText` call receives this
                // fallback.
                val discountDate = item.discountUntil ?: ""
                // Prefers the remaining-time text and falls back to the generic sale string when
                // that text is empty. The `!!` on the next line is reached only after the first
                // call returned non-empty text.
                val saleText = if (!TextUtils.isEmpty(DateUtils.getRemainingText(discountDate, false)))
                    DateUtils.getRemainingText(item.discountUntil!!, false) else stringResource(R.string.text_sale)
                Text(
                    text = saleText,
                    color = colorResource(R.color.body_text_1),
                    maxLines = 1,
                    style = getTextFootnote1(),
                )
            }
        }

        // A positive discount shows the red badge, always in the top-start corner.
        if (item.discount > 0) {
            Image(
                painter = painterResource(R.drawable.img_red_badge),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.TopStart)
            )
        }
    }
}
