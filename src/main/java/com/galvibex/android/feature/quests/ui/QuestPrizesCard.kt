/*
 * Renders one quest as a card row: a game image, goal text with either a cumulative progress bar
 * or a value and unit, and a strip of reward icons. QuestPrizesCard builds the row from
 * QuestGameImage, QuestGoalInfo and QuestRewards, and QuestGoalInfo picks its body by quest type
 * through questTypeLabel, questMetricValue and questUnitLabel. The card stores its own window
 * position, and the price box's position and size, in remembered float states filled by layout
 * callbacks. Its click handlers read those states, so they hold values from the last layout pass.
 * A card click is routed in a fixed order: locked, then completed, then price, then the plain
 * click.
 */
package com.galvibex.android.feature.quests.ui

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvibex.android.core.model.Price
import com.galvibex.android.core.model.quests.QuestItem
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.ProgressBgTrackAccentGradient
import com.galvibex.android.core.ui.compose.questBgDefaultGradientColors
import com.galvibex.android.core.ui.theme.textBody3
import com.galvibex.android.core.ui.theme.textHeadline3
import kotlin.ranges.coerceIn

@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun QuestCumulativeProgress(item: QuestItem) {
    // Missing metadata or a missing score both count as 0 here and in the next line.
    val score = item.metadata?.score ?: 0
    val cumulativeScore = item.metadata?.cumulativeScore ?: 0
    // The score > 0 check avoids dividing by zero, and the clamp keeps the fraction usable by
    // fillMaxWidth: 30/100 gives 0.3, while 150/100 gives 1.5, which clamps to 1.
    val progress = if (score > 0) (cumulativeScore.toFloat() / score).coerceIn(0f, 1f) else 0f

    FlowRow(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        // Shows the raw, unclamped counts, so an overshoot reads as "150/100" while the bar is
        // simply full.
        Text(
            text = "$cumulativeScore/$score",
            color = colorResource(R.color.body_text_1),
            style = textHeadline3,
        )
        Text(
            text = item.questUnitLabel(),
            modifier = Modifier.padding(bottom = 2.dp),
            color = colorResource(R.color.body_text_2),
            style = textBody3,
        )
    }
    // Track and fill are stacked in one Box, and the fill is declared second so it draws on top of
    // the track.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(14.dp),
    ) {
        // track
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(colorResource(R.color.progress_bg_track_primary), RoundedCornerShape(100.dp)),
        )
        // filled part, never narrower than the bar's height
        Box(
            modifier = Modifier
                .widthIn(min = 14.dp)
                .fillMaxWidth(progress)
                .fillMaxHeight()
                .background(ProgressBgTrackAccentGradient, RoundedCornerShape(100.dp)),
        )
    }
}

@Composable
public fun QuestGameImage(item: QuestItem) {
    // The 64dp box keeps its overlay background and size when there is no image, so rows stay
    // aligned.
    Box(
        modifier = Modifier
            .size(64.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.quest_bg_default_overlay)),
        contentAlignment = Alignment.Center,
    ) {
        // With a null image only the background box is drawn; the image uses the same corner clip
        // as its container.
        if (item.image != null) {
            AsyncImage(
                model = item.image,
                contentDescription = item.game?.name,
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
public fun QuestGoalInfo(item: QuestItem, modifier: Modifier) {
    Column(modifier = modifier) {
        Text(
            text = questTypeLabel(item),
            color = colorResource(R.color.body_text_1),
            textAlign = TextAlign.Start,
            style = textHeadline3,
        )
        // Cumulative quests show progress against the target instead of a single value and unit
        // row.
        if (item.getType() == QuestItem.Type.GAME_SCORE_CUMULATIVE) {
            QuestCumulativeProgress(item)
        } else {
            val value = item.questMetricValue()
            // The whole value row, unit included, is omitted when the value is empty, for example
            // for UNKNOWN quests or missing metadata.
            if (!TextUtils.isEmpty(value)) {
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = value,
                        color = colorResource(R.color.body_text_1),
                        style = textHeadline3,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = item.questUnitLabel(),
                        modifier = Modifier.padding(bottom = 2.dp),
                        color = colorResource(R.color.body_text_2),
                        style = textBody3,
                    )
                }
            }
        }
    }
}

@Composable
public fun QuestPrizesCard(
    item: QuestItem,
    isLocked: Boolean,
    isFeatured: Boolean,
    price: Price,
    dailyEligible: Boolean,
    onClick: () -> Unit,
    onPriceClick: (Price, Float, Float) -> Unit,
    onLockedClick: (Offset) -> Unit,
    onCompletedClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isCompleted = item.isCompleted
    // The price action is offered only when the quest is neither completed nor locked and the
    // price is an ad or carries a virtual token.
    val isPrimaryEnabled = !isCompleted && !isLocked && (price.ad || price.virtualToken != null)

    // These five states are written only from onGloballyPositioned callbacks and read only inside
    // click lambdas. Each stays 0 until its element has been laid out.
    val xRequester = remember { mutableFloatStateOf(0f) }
    val yRequester = remember { mutableFloatStateOf(0f) }
    val parentRequester = remember { mutableFloatStateOf(0f) }
    val widthRequester = remember { mutableFloatStateOf(0f) }
    val heightRequester = remember { mutableFloatStateOf(0f) }

    // Records the price box's window x and size; the x and width are what get passed on to
    // onPriceClick.
    val priceModifier = Modifier
        .widthIn(min = 96.dp)
        .onGloballyPositioned { coordinates ->
            parentRequester.floatValue = coordinates.positionInWindow().x
            widthRequester.floatValue = coordinates.size.width.toFloat()
            heightRequester.floatValue = coordinates.size.height.toFloat()
        }

    CardContainer(
        modifier
            .bounceClick {
                // The first true case wins, so a quest that is both locked and completed calls
                // only onLockedClick.
                when {
                    // The offset is the card's top-left corner in window coordinates, taken from
                    // the callback below.
                    isLocked -> onLockedClick(Offset(xRequester.floatValue, yRequester.floatValue))
                    isCompleted -> onCompletedClick(dailyEligible)
                    // Passes the price box's left edge and width as measured in the last layout
                    // pass.
                    isPrimaryEnabled -> onPriceClick(price, parentRequester.floatValue, widthRequester.floatValue)
                    else -> onClick()
                }
            }
            .onGloballyPositioned { coordinates ->
                val position = coordinates.positionInWindow()
                xRequester.floatValue = position.x
                yRequester.floatValue = position.y
            },
        questBgDefaultGradientColors,
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            QuestGameImage(item)
            Spacer(modifier = Modifier.width(12.dp))
            // The weight gives the goal text all remaining width, which pushes the rewards to the
            // end of the row.
            QuestGoalInfo(item, Modifier.weight(1f))
            Spacer(modifier = Modifier.width(8.dp))
            // When the price action is enabled, the rewards sit in a box at least 96dp wide with
            // its own click that calls onPriceClick with the same arguments.
            if (isPrimaryEnabled) {
                Box(
                    modifier = priceModifier.bounceClick {
                        onPriceClick(price, parentRequester.floatValue, widthRequester.floatValue)
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    QuestRewards(item)
                }
            } else {
                QuestRewards(item)
            }
        }
    }
}

@Composable
public fun QuestRewards(item: QuestItem) {
    // Nothing at all is drawn for a quest without rewards.
    if (item.rewards.isNotEmpty()) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            item.rewards.forEach {
                // Uses the currency image before the asset pack's closed image; a reward with
                // neither image is skipped, without a placeholder.
                val image = it.virtualToken?.currency?.image ?: it.assetPack?.closedImage
                if (image != null) {
                    AsyncImage(
                        model = image,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                    )
                }
            }
            // The amount text appears only for a single reward with a positive micro-token amount;
            // a missing token counts as 0. A positive amount implies virtualToken is non-null on
            // the next line.
            if (item.rewards.size == 1 && (item.rewards.first().virtualToken?.amountMicroToken ?: 0L) > 0L) {
                Text(
                    text = item.rewards.first().virtualToken?.getValue()!!,
                    color = colorResource(id = R.color.body_text_1),
                    style = textHeadline3,
                )
            }
        }
    }
}

@Composable
internal fun questTypeLabel(item: QuestItem): String =
    when (item.getType()) {
        QuestItem.Type.GAME_SCORE -> stringResource(R.string.text_score)
        QuestItem.Type.GAME_SCORE_CUMULATIVE -> stringResource(R.string.text_reach)
        QuestItem.Type.GAME_SURVIVE -> stringResource(R.string.text_survive)
        // Uses the mission name from metadata when present, otherwise the generic challenge
        // string.
        QuestItem.Type.GAME_SPECIFIC -> item.metadata?.gameMissionName ?: stringResource(R.string.text_challenge)
        // Unknown types show their raw type string with its first character upper-cased, so
        // "daily" becomes "Daily"; a null type falls back to the challenge string.
        QuestItem.Type.UNKNOWN -> item.type?.replaceFirstChar { it.uppercase() } ?: stringResource(R.string.text_challenge)
    }

/**
 * Returns fixed strings rather than resources, so this needs no composable context. GAME_SPECIFIC
 * and UNKNOWN give an empty unit.
 */
internal fun QuestItem.questUnitLabel(): String =
    when (getType()) {
        QuestItem.Type.GAME_SCORE -> "Points"
        QuestItem.Type.GAME_SCORE_CUMULATIVE -> "Points"
        QuestItem.Type.GAME_SURVIVE -> "Seconds"
        QuestItem.Type.GAME_SPECIFIC -> ""
        QuestItem.Type.UNKNOWN -> ""
    }

/**
 * An absent metadata field gives an empty string, which makes QuestGoalInfo hide the value row.
 */
internal fun QuestItem.questMetricValue(): String =
    when (getType()) {
        QuestItem.Type.GAME_SCORE -> metadata?.score?.toString().orEmpty()
        QuestItem.Type.GAME_SCORE_CUMULATIVE -> metadata?.score?.toString().orEmpty()
        QuestItem.Type.GAME_SURVIVE -> metadata?.seconds?.toString().orEmpty()
        QuestItem.Type.GAME_SPECIFIC -> metadata?.gameMissionValue.orEmpty()
        QuestItem.Type.UNKNOWN -> ""
    }
