/*
 * Renders a daily reward strip from a DailyMissionReward. PackButton and CurrencyButton draw
 * single 56 dp tiles with an image raised above a colored card. DailyPacks derives a filtered
 * currency list and a list of DailyPack entries, remembered per reward, and passes both to
 * dailyPacksContent inside a bubble. Tapping the bubble toggles a tooltip flag, and a
 * LaunchedEffect keyed on that flag clears it three seconds after it turns on.
 */
package com.galvibex.android.feature.daily_rewards.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.core.model.DailyMissionReward
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.BubbleContainer
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.getBubblePrimaryColors
import com.galvibex.android.core.ui.compose.getButtonsPrimaryColors
import com.galvibex.android.feature.daily_rewards.model.DailyPack
import kotlinx.coroutines.delay

/**
 * Stacks a 56 dp card, an image shifted 16 dp upward so it overhangs the card's top, and a 24 dp
 * badge at the bottom center. Locked tiles get bubble colors and a lock icon, unlocked tiles get
 * button colors and a green check.
 */
@Composable
fun PackButton(
    imageUrl: String,
    isLocked: Boolean
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        CardContainer(
            modifier = Modifier.size(56.dp),
            brush = if (isLocked) {
                getBubblePrimaryColors()
            } else {
                getButtonsPrimaryColors()
            }
        ) {}

        AsyncImage(
            modifier = Modifier
                .size(56.dp)
                .align(Alignment.TopCenter)
                .offset(y = (-16).dp),
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Fit
        )

        // The lock is drawn at half alpha through graphicsLayer, while the check keeps full
        // opacity.
        if (isLocked) {
            Image(
                painter = painterResource(R.drawable.img_lock_gray),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 5.dp).size(24.dp).align(Alignment.BottomCenter)
                    .graphicsLayer { alpha = 0.5f }
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_check_in_green_circle),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 5.dp).size(24.dp).align(Alignment.BottomCenter)
            )
        }
    }

}

/**
 * Unlike PackButton, an unchecked tile gets no badge at all, only the bubble-colored card.
 */
@Composable
fun CurrencyButton(
    imageUrl: String,
    isChecked: Boolean
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        CardContainer(
            modifier = Modifier.size(56.dp),
            brush = if (isChecked.not()) {
                getBubblePrimaryColors()
            } else {
                getButtonsPrimaryColors()
            }
        ) {}

        // The image rises 16 dp when checked and only 8 dp otherwise, so unchecked images sit
        // lower on their card.
        AsyncImage(
            modifier = Modifier
                .size(56.dp)
                .align(Alignment.TopCenter)
                .offset(y = if (isChecked) (-16).dp else (-8).dp),
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Fit
        )

        if (isChecked) {
            Image(
                painter = painterResource(R.drawable.ic_check_in_green_circle),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 5.dp).size(24.dp).align(Alignment.BottomCenter)
            )
        }
    }
}

@Composable
fun DailyPacks(reward: DailyMissionReward, modifier: Modifier = Modifier) {
    // This flag is set by the bubble tap below and cleared by the effect that follows.
    val showTooltip = remember { mutableStateOf(false) }

    // Keyed on the flag, so each change cancels the previous effect. Tapping the tooltip off
    // before three seconds stops the pending reset, and turning it on again restarts the full 3000
    // ms wait.
    LaunchedEffect(showTooltip.value) {
        if (showTooltip.value) {
            delay(3000)
            showTooltip.value = false
        }
    }

    // Currency rewards, leaving out card packs that still have remaining micro tokens
    val currencies = remember(reward) {
        // For example, a card pack with 500_000 remaining micro tokens is dropped, while the same
        // pack with 0 remaining is kept.
        reward.rewards.filter { item ->
            item.currency != null &&
            !(item.currency?.type == Token.Type.CARDS_PACK && item.remainingMicroToken > 0)
        }
    }
    // Only read for the top-end icon, which is drawn when there is exactly one currency and no
    // pack items.
    val currency = currencies.firstOrNull()

    // One pack entry per whole token of the card pack's daily limit
    val packItems = remember(reward) {
        // find returns the first card pack entry, so any later card pack rewards do not add tiles.
        val packReward = reward.rewards.find { it.currency?.type == Token.Type.CARDS_PACK }

        if (packReward != null) {
            // Integer division truncates, so a 2_500_000 limit yields 2 tiles and a limit under
            // 1_000_000 yields none.
            val total = packReward.dailyLimitMicroToken / 1_000_000
            val remaining = packReward.remainingMicroToken
            // Whole tokens already used, truncated. With a 3_000_000 limit and 1_500_000
            // remaining, total is 3 and this is 1, so index 0 stays unlocked and indices 1 and 2
            // are marked locked.
            val remOffset = (packReward.dailyLimitMicroToken - remaining) / 1_000_000


            // With 0 remaining, remOffset equals total and no index is locked. If remaining
            // exceeds the limit, remOffset goes negative and every index is locked.
            val items = (0 until (total)).map { index ->
                DailyPack(
                    chestUrl = packReward.currency?.image,
                    isLocked = index >= remOffset
                )
            }

            items
        } else {
            emptyList()
        }
    }

    Column(
        modifier = modifier
            .wrapContentWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The tooltip sits above the bubble in the Column and fades in and out as the flag
        // changes.
        AnimatedVisibility(visible = showTooltip.value, enter = fadeIn(), exit = fadeOut()) {
            DailyPacksContent(reward = reward)
        }

        // The click handler is on the whole box, so tapping anywhere on the bubble or the corner
        // icon toggles the tooltip.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .bounceClick(onClick = { showTooltip.value = !showTooltip.value }),
            contentAlignment = Alignment.TopStart
        ) {
            BubbleContainer(
                borderWidth = 0.dp,
            ) {
                // Both remembered lists are passed as they are, so the content sees the same
                // filtering used for the corner icon check.
                dailyPacksContent(
                    packItems = packItems,
                    currencyItems = currencies
                )
            }

            // Single currency item shown at the top end (only if no pack items)
            if (packItems.isEmpty() && currencies.size == 1) {
                // Because currencies has exactly one entry here, currency is that entry. Its image
                // is 40 dp, pinned to the top end and lifted 12 dp past the bubble's edge.
                Image(
                    painter = rememberAsyncImagePainter(currency?.currency?.image),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.TopEnd)
                        .offset(y = (-12).dp)
                )
            }
        }
    }
}
