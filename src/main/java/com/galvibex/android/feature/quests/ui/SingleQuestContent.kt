/*
 * Draws the detail view of a quest set, using only its first quest. It shows the quest's image
 * with a completed or retry badge, its name and metric, and a countdown to the set's end. While
 * the quest is open it also shows the rewards grid, any join error and a play or try-again button.
 * The price decides whether the button is enabled. Tapping the disabled button raises a not-enough
 * tooltip, which hides itself after three seconds or as soon as the price becomes affordable.
 * SingleQuestRewardsGrid lays out SingleQuestRewardChip cards, and each card is filled by
 * SingleQuestRewardChipContent.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvibex.android.core.model.Currency
import com.galvibex.android.core.model.Price
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getStoredMicroToken
import com.galvibex.android.core.model.quests.QuestSet
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.BarAsset
import com.galvibex.android.core.ui.compose.BarBackBtn
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.TimerComponent
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.core.ui.compose.UserBalanceBarState
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.getQuestBgDefaultGradientColors
import com.galvibex.android.core.ui.compose.NotEnoughTooltip
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.compose.UserBalanceBarContent
import com.galvibex.android.core.ui.theme.getTextBody1
import com.galvibex.android.core.ui.theme.getTextBody2
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.core.ui.theme.getTextHeadline2
import com.galvibex.android.core.utils.DateUtils
import kotlinx.coroutines.delay
import kotlin.collections.chunked

/**
 * The caller owns every input here; the only state this composable holds is the tooltip flag.
 * onPlay goes to the button as its click handler, and a separate disabled-click handler raises the
 * tooltip.
 */
@Composable
internal fun SingleQuestContent(
    set: QuestSet,
    onPlay: () -> Unit,
    price: Price,
    isRetry: Boolean,
    joinError: QuestsViewModel.JoinError?,
    isBack: Boolean,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    // first() throws if the set has no quests, so callers must pass a set with at least one quest.
    val quest = set.quests.first()
    val completed = quest.isCompleted
    // This value is recomputed on every recomposition rather than remembered. The countdown row
    // below is composed only when it is positive.
    val timeLeftMs = DateUtils.millisUntil(set.endTimestamp)

    val virtualToken = price.virtualToken
    // A token with a zero amount counts as no price, so the balance bar shows no item for it.
    val hasPriceAmount = virtualToken != null && virtualToken.amountMicroToken > 0L
    // The value is recomputed only when price changes, compared by equality as a remember key.
    val canAfford = remember(price) { price.canAfford(null) }
    val storedMicroToken = remember(virtualToken) { virtualToken?.getStoredMicroToken() }
    // The flag starts false and is set true only by the disabled button's click handler.
    var showNotEnoughTooltip by remember { mutableStateOf(false) }

    // The effect restarts whenever the flag changes. If the flag turns true, it waits 3000 ms and
    // then lowers it. If the flag is lowered earlier by the effect below, the key change cancels
    // the pending delay.
    LaunchedEffect(showNotEnoughTooltip) {
        if (showNotEnoughTooltip) {
            delay(3000)
            showNotEnoughTooltip = false
        }
    }

    // This hides the tooltip immediately once the price becomes affordable, without waiting for
    // the three-second timer.
    LaunchedEffect(canAfford) {
        if (canAfford && showNotEnoughTooltip) {
            showNotEnoughTooltip = false
        }
    }

    // The remembered state is reused until one of these keys changes. The callbacks are not
    // keys.
    val balanceBarState = remember(isBack, hasPriceAmount, virtualToken, storedMicroToken, completed) {
        // A new state is built only when one of the keys changes. The bar gets a single token item
        // only when there is a positive price and the quest is not completed. Otherwise items
        // keeps whatever UserBalanceBarState starts with.
        UserBalanceBarState().apply {
            // With isBack the button runs onBack; otherwise it runs onClose.
            backButton = BarBackBtn(!isBack, if (isBack) onBack else onClose)
            // virtualToken is checked again because the boolean hasPriceAmount gives no smart
            // cast. Without this check the token could not be used as non-null inside the block.
            if (hasPriceAmount && virtualToken != null && !quest.isCompleted) {
                items =
                    listOf(
                        BarAsset(
                            token = VirtualToken(
                                currency = virtualToken.currency,
                                amountMicroToken = storedMicroToken
                                    ?: virtualToken.getStoredMicroToken(),
                            ),
                        ),
                    )
            }
        }
    }.also {
        // This runs on every recomposition. Because the callbacks are not remember keys, skipping
        // it would leave the bar holding the lambdas captured when the state was first built.
        it.backButton = BarBackBtn(!isBack, if (isBack) onBack else onClose)
    }

    // The padding comes after verticalScroll, so the 32 dp bottom gap is part of the scrolled
    // content rather than a fixed margin.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        UserBalanceBarContent(balanceBarState)

        Spacer(modifier = Modifier.height(16.dp))

        // The badge is drawn after the image so it sits on top. It is offset 10 dp up and left
        // from the top-left corner, so it overhangs the rounded image. If quest.image is null,
        // only the badge is drawn.
        Box(modifier = Modifier.size(80.dp), contentAlignment = Alignment.TopStart) {
            quest.image?.let {
                AsyncImage(
                    model = it,
                    contentDescription = quest.game?.name,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(24.dp)),
                    contentScale = ContentScale.Crop,
                )
            }
            // Completed takes precedence over retry; when neither holds, no badge is shown.
            if (completed) {
                Image(
                    painter = painterResource(R.drawable.ic_check_in_green_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .offset((-10).dp, (-10).dp),
                )
            } else if (isRetry) {
                Image(
                    painter = painterResource(R.drawable.img_retry),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .offset((-10).dp, (-10).dp),
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        val questName = questTypeLabel(quest)
        val metricValue = quest.questMetricValue()
        val metricUnit = quest.questUnitLabel()

        // With a metric, the name, value and unit form a bottom-aligned row with the value in the
        // larger style. Without one, the name alone takes the larger style and is padded so it can
        // wrap.
        if (metricValue.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    text = questName,
                    color = colorResource(R.color.main_text_secondary),
                    textAlign = TextAlign.Center,
                    style = getTextHeadline2(),
                )
                Text(
                    text = metricValue,
                    color = colorResource(R.color.main_text_primary),
                    textAlign = TextAlign.Center,
                    style = getTextHeadline1(),
                )
                Text(
                    text = metricUnit.ifEmpty { "" },
                    color = colorResource(R.color.main_text_secondary),
                    textAlign = TextAlign.Center,
                    style = getTextHeadline2(),
                )
            }
        } else {
            Text(
                text = questName,
                modifier = Modifier.padding(horizontal = 32.dp),
                color = colorResource(R.color.main_text_primary),
                textAlign = TextAlign.Center,
                style = getTextHeadline1(),
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // An expired set shows no timer row at all. A completed quest is labelled with the
        // come-back text and a black timer, while an open quest gets the ends-in text and a red
        // timer.
        if (timeLeftMs > 0) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = if (completed) {
                        stringResource(R.string.text_come_back_in)
                    } else {
                        stringResource(R.string.text_ends_in)
                    },
                    color = colorResource(R.color.main_text_primary),
                    style = getTextBody1(),
                )
                TimerComponent(
                    type = if (completed) TimerType.BLACK else TimerType.RED,
                    millis = timeLeftMs,
                    modifier = Modifier.height(24.dp),
                )
            }
        }

        // Rewards, the error and the button appear only for an uncompleted quest. A completed
        // quest ends the column after the timer.
        if (!completed) {
            Spacer(modifier = Modifier.height(20.dp))

            // takeIf skips both the grid and its 8 dp spacer when there are no rewards, leaving
            // only the 16 dp spacer before the button.
            quest.rewards.takeIf { it.isNotEmpty() }?.let { rewards ->
                SingleQuestRewardsGrid(rewards)
                Spacer(modifier = Modifier.height(8.dp))
            }

            Spacer(modifier = Modifier.height(16.dp))

            // NOT_ENOUGH_ASSETS gets its own message, and any other JoinError value falls back to
            // the generic retry message.
            joinError?.let { error ->
                val errorMessage = when (error) {
                    QuestsViewModel.JoinError.NOT_ENOUGH_ASSETS -> "Not enough assets to join this quest"
                    else -> "Failed to join quest. Please try again."
                }
                Text(
                    text = errorMessage,
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = colorResource(R.color.system_red),
                    textAlign = TextAlign.Center,
                    style = getTextBody2(),
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The tooltip is composed only while the price is unaffordable. Its actual
                // visibility is then driven by showNotEnoughTooltip.
                if (!canAfford) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            // The tooltip takes no height and is placed above the button.
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                // The tooltip reports its measured width but zero height, so
                                // TopCenter still centers it and the button below is not pushed
                                // down. For example, a tooltip 40 px tall is laid out as 0 px high
                                // and drawn from y = -40 to 0.
                                layout(placeable.width, 0) {
                                    // The negative y places the tooltip's bottom edge at the top
                                    // of the surrounding Box, which is the button's top edge.
                                    placeable.place(0, -placeable.height)
                                }
                            },
                    ) {
                        NotEnoughTooltip(
                            visible = showNotEnoughTooltip,
                            iconText = price.virtualToken?.currency?.image,
                            textRes = if (isRetry) R.string.text_to_try_again else R.string.text_to_play,
                        )
                    }
                }

                // isRetry selects the text and the secondary style, and canAfford selects the
                // enabled or disabled state. price.ad adds the rewarded-ad icon on the right.
                renderButton(
                    text = if (isRetry) {
                        stringResource(R.string.text_try_again)
                    } else {
                        stringResource(R.string.text_play)
                    },
                    type = if (isRetry) ButtonView.Type.SECONDARY else ButtonView.Type.PRIMARY,
                    state = if (canAfford) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
                    rightIconRes = if (price.ad) com.galvibex.android.core.ui.R.drawable.ic_rewarded_ad else null,
                    onClick = onPlay,
                    token = price.virtualToken,
                    onDisabledClick = {
                        showNotEnoughTooltip = true
                    },
                )
            }
        }
    }
}

@Composable
internal fun SingleQuestRewardChip(
    currency: Currency,
    modifier: Modifier,
) {
    // The icon prefers the token currency's image and falls back to the asset pack's closed image.
    // When both are missing it is null, and the chip shows text only.
    val icon = currency.virtualToken?.currency?.image ?: currency.assetPack?.closedImage
    // The text uses the token's value first, then the asset pack's name, and finally an empty
    // string, so the chip always receives a non-null text.
    val text = currency.virtualToken?.getValue()
        ?: currency.assetPack?.name
        ?: ""

    CardContainer(
        modifier = modifier,
        colors = getQuestBgDefaultGradientColors(),
        content = {
            SingleQuestRewardChipContent(
                iconUrl = icon,
                text = text,
            )
        },
    )
}

@Composable
internal fun SingleQuestRewardsGrid(
    rewards: List<Currency>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked(2) splits the rewards into rows of at most two. For example, five rewards become
        // rows of 2, 2 and 1, and the single last chip is centered because of the row's
        // arrangement.
        rewards.chunked(2).forEach { rowRewards ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
            ) {
                // Every chip has a fixed width of 113 dp, so a row of two takes 238 dp including
                // the 12 dp gap.
                rowRewards.forEach { reward ->
                    SingleQuestRewardChip(
                        currency = reward,
                        modifier = Modifier.width(113.dp),
                    )
                }
            }
        }
    }
}

/**
 * A reward chip's inside: the reward's icon and its amount or name, in a row.
 */
@Composable
internal fun SingleQuestRewardChipContent(
    iconUrl: String?,
    text: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When there is no icon, no 24 dp space is reserved, and the text alone is centered in the
        // row.
        if (iconUrl != null) {
            AsyncImage(model = iconUrl, contentDescription = null, modifier = Modifier.size(24.dp))
        }
        Text(
            text = text,
            color = colorResource(R.color.main_text_primary),
            style = getTextHeadline2(),
        )
    }
}
