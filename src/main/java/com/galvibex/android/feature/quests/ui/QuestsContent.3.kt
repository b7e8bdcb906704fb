package com.galvibex.android.feature.quests.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvibex.android.core.model.Currency
import com.galvibex.android.core.model.Price
import com.galvibex.android.core.model.haveEnough
import com.galvibex.android.core.model.quests.QuestItem
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.bottomSheetGradientColors
import com.galvibex.android.core.ui.theme.TextBody2
import com.galvibex.android.core.ui.theme.TextHeadline4

@Composable
internal fun QuestPrizesList(
    list: List<QuestItem>,
    isSponsored: Boolean,
    price: Price,
    altPrice: Price,
    onPlay: (QuestItem, Boolean, Boolean) -> Unit,
    onUnlock: ((QuestItem, String) -> Unit)?,
    onFinish: (QuestItem) -> Unit,
    onClaim: (QuestItem) -> Unit,
) {
    val unlockChallenges = stringResource(R.string.text_unlock_challenges)
    val finishActiveChallenges = stringResource(R.string.text_finish_active_challenges_first)
    val challengeCompleted = stringResource(R.string.text_challenge_completed)
    // True when every quest that is not extra has been completed.
    val allFinished = remember(list) { list.all { it.isExtra || it.isCompleted } }
    // Sorting by a Boolean puts false before true, and the sort keeps the existing order within
    // each group. Without sponsorship, extra quests move to the end. With sponsorship every key is
    // false, so the order is unchanged.
    val items = remember(isSponsored, list) { list.sortedBy { it.isExtra && !isSponsored } }

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        items.forEach { prizeQuest ->
            val isLocked = prizeQuest.isExtra && !isSponsored
            val isAbleToPlay = prizeQuest.attempts > 0 && !prizeQuest.isCompleted
            // A playable quest shows altPrice; any other quest, whether out of attempts or already
            // completed, shows price.
            var prize: Price = altPrice
            if (!isAbleToPlay) {
                prize = price
            }
            // With no virtual token in the price there is nothing to check, so buying is allowed.
            val canBuy = prize.virtualToken?.haveEnough() ?: true
            val label =
                if (prizeQuest.isExtra && allFinished) {
                    unlockChallenges
                } else {
                    finishActiveChallenges
                }
            // This is passed to the card as onClaim. A completed quest goes to onClaim and any
            // other quest goes to onFinish.
            val onClick =
                remember(onClaim, onFinish, prizeQuest) {
                    {
                        if (prizeQuest.isCompleted) onClaim(prizeQuest) else onFinish(prizeQuest)
                    }
                }
            val onLockedClick: ((QuestItem) -> Unit)? =
                if (onUnlock == null) {
                    null
                } else {
                    // Remembering keeps the same lambda across recompositions while onUnlock and
                    // label stay equal, so the card is not handed a new callback each time.
                    remember(onUnlock, label) { { quest: QuestItem -> onUnlock(quest, label) } }
                }
            val onCompletedClick: ((QuestItem) -> Unit)? =
                if (onUnlock == null) {
                    null
                } else {
                    // Same wrapping as above, but always with the completed-challenge text; the
                    // card receives it as onFinish.
                    remember(onUnlock, challengeCompleted) {
                        { quest: QuestItem -> onUnlock(quest, challengeCompleted) }
                    }
                }
            QuestPrizesCard(
                quest = prizeQuest,
                premium = isLocked,
                playable = isAbleToPlay,
                price = prize,
                canBuy = canBuy,
                onClaim = onClick,
                onPlay = onPlay,
                onUnlock = onLockedClick,
                onFinish = onCompletedClick,
            )
        }
    }
}

@Composable
internal fun QuestProgressDot(completed: Boolean) {
    // A completed quest draws no dot at all.
    if (!completed) {
        // 15dp minus 3.5dp of padding on each side leaves an 8dp circle.
        Box(
            modifier =
                Modifier
                    .size(15.dp)
                    .padding(3.5.dp)
                    .background(
                        color = colorResource(R.color.body_bg_tr_6),
                        shape = CircleShape,
                    ),
        )
    }
}

@Composable
internal fun QuestRewardDetailOverlay(
    list: List<Currency>,
    onClose: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(onClick = onClose),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 48.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(brush = Brush.verticalGradient(bottomSheetGradientColors))
                    .clickable(enabled = false, onClick = {})
                    .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = "Rewards",
                color = colorResource(R.color.body_text_1),
                style = TextHeadline4,
            )
            list.forEach { currency ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The token's currency image takes priority over the asset pack image; with
                    // neither, the row shows text only.
                    val imageUrl =
                        currency.virtualToken?.currency?.image
                            ?: currency.assetPack?.closedImage
                    if (imageUrl != null) {
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                        )
                    }
                    // A token shows as its value followed by the currency name, otherwise the
                    // asset pack name is used, and with neither the text is empty.
                    val text =
                        currency.virtualToken?.let {
                            "${it.getValue()} ${it.currency.name}"
                        } ?: currency.assetPack?.name ?: ""
                    Text(
                        text = text,
                        color = colorResource(R.color.body_text_1),
                        style = TextBody2,
                    )
                }
            }
        }
    }
}
