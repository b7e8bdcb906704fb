/*
 * Draws one quest slot as a tappable square card. The quest picture fills the square, up to three
 * reward icons sit over it, and badges mark slots that are locked, completed or highlighted, with
 * a small label below the square. A tap on the card goes by state: locked and completed slots send
 * a message string to onInfoClick, and only open slots call onClick. A tap on the reward row goes
 * to onDetailsClick instead. QuestStateBadge uses HighlightGlow for its glow, so the completed
 * badge and the highlight share one gradient.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.galvibex.android.core.model.Currency
import com.galvibex.android.core.model.quests.QuestItem
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.QuestDefaultColors
import com.galvibex.android.core.ui.compose.QuestSelectedColors
import com.galvibex.android.core.ui.compose.bounceClick

@Composable
fun QuestSlotCard(
    item: QuestItem,
    isEnabled: Boolean,
    isSelected: Boolean,
    isHighlighted: Boolean,
    onClick: () -> Unit,
    onInfoClick: (String) -> Unit,
    onDetailsClick: (QuestItem) -> Unit,
    modifier: Modifier,
) {
    // Both labels are read here during composition because stringResource is composable and cannot
    // be called inside the click lambda below.
    val isCompleted = item.isCompleted
    val lockedLabel = stringResource(R.string.text_finish_active_quests_to_unlock)
    val completedLabel = stringResource(R.string.text_quest_completed)

    // Selection alone picks the card colors and the square's overlay. isEnabled and isCompleted do
    // not change them.
    val bg =
        if (isSelected) QuestSelectedColors else QuestDefaultColors

    val overlayColor =
        if (isSelected) colorResource(R.color.quest_bg_selected_overlay)
        else colorResource(R.color.quest_bg_default_overlay)

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CardContainer(
            colors = bg,
            cornerRadius = 20.dp,
            elevation = 2.dp,
            modifier = Modifier.bounceClick(onClick = {
                if (!isEnabled) {
                    // The lock check runs first, so a slot that is both disabled and completed
                    // shows the locked message, not the completed one.
                    onInfoClick(lockedLabel)
                } else if (isCompleted) {
                    onInfoClick(completedLabel)
                } else {
                    // onClick is reached only when the slot is enabled and not completed.
                    onClick()
                }
            }),
        ) {
            Column(
                modifier = Modifier.padding(4.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Square container keeps every card the same shape
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(14.dp))
                            .background(overlayColor)
                            .padding(vertical = 8.dp),
                ) {
                    // Box stacks its children in order, so the reward row, badges and glow after
                    // this icon are drawn over the picture. The reward row takes the default
                    // top-start spot inside the vertical padding.
                    QuestIcon(
                        item = item,
                        modifier = Modifier.fillMaxSize(),
                    )

                    // Ревард: максимум 3 иконки
                    QuestRewardIconsRow(
                        rewards = item.rewards,
                        onClick = { onDetailsClick(item) },
                    )

                    // The lock badge and the completed badge both align TopEnd. When both flags
                    // hold, the completed badge is composed later and sits on top.
                    if (!isEnabled) {
                        QuestStateBadge(
                            modifier = Modifier.align(Alignment.TopEnd).padding(6.dp),
                            iconRes = R.drawable.ic_lock,
                        )
                    }

                    if (isCompleted) {
                        QuestStateBadge(
                            modifier = Modifier.align(Alignment.TopEnd).padding(6.dp),
                            iconRes = com.galvibex.android.core.ui.R.drawable.material_ic_name_check_white_24dp,
                            tint = colorResource(R.color.quest_check_green),
                            background = Color.Transparent,
                            showGlow = true,
                        )
                    }

                    // The glow goes in the opposite corner from the state badges, so a highlighted
                    // slot can also show a badge.
                    if (isHighlighted) {
                        HighlightGlow(modifier = Modifier.align(Alignment.BottomEnd).padding(6.dp))
                    }
                }

                // Заголовок
                Text(
                    text = questTypeLabel(item),
                    color = Color.White.copy(alpha = 0.7f),
                    fontWeight = FontWeight.W400,
                    fontSize = 10.sp,
                    lineHeight = 14.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * Passing null for onClick leaves the row as a plain Modifier with no click handling.
 */
@Composable
fun QuestRewardIconsRow(
    rewards: List<Currency>,
    onClick: (() -> Unit)?,
) {
    Row(
        modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Max 3 icons
        rewards.take(3)
            .forEach { r ->
                val icon = r.virtualToken?.currency?.image ?: r.assetPack?.closedImage
                // take(3) runs before this check, so a reward with no image takes up one of the
                // three places. For example, rewards [A with no image, B, C, D] show only B and C.
                // Each reward uses its token currency image first, then its asset pack's closed
                // image.
                if (icon != null) {
                    AsyncImage(
                        model = icon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                }
            }
    }
}

/**
 * The quest's picture (its own image, else its game's), cropped to the slot.
 */
@Composable
fun QuestIcon(
    item: QuestItem,
    modifier: Modifier,
) {
    // The quest's own image comes first, and the game's image is used only when that is null. Crop
    // fills the whole slot and may cut the edges off pictures that are not square.
    AsyncImage(
        model = item.image ?: item.game?.image,
        contentDescription = item.game?.name,
        modifier = modifier.clip(RoundedCornerShape(14.dp)),
        contentScale = ContentScale.Crop,
    )
}

/**
 * A small round badge with an icon; the glow variant lights the area around it.
 */
@Composable
fun QuestStateBadge(
    modifier: Modifier,
    iconRes: Int,
    tint: Color = Color.White,
    background: Color = Color.Black.copy(alpha = 0.4f),
    showGlow: Boolean = false,
) {
    // The glow is drawn first, so it lies behind the icon. Both are centered, so the 28dp glow
    // rings the 20dp icon.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (showGlow) {
            HighlightGlow(modifier = Modifier.size(28.dp))
        }
        // The background is applied before the padding, so the circle fills the full 20dp and the
        // tinted icon is drawn in the inner 16dp.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(tint),
            modifier = Modifier
                .size(20.dp)
                .background(background, CircleShape)
                .padding(2.dp),
        )
    }
}

/**
 * A soft round glow that marks a slot the player can start.
 */
@Composable
fun HighlightGlow(modifier: Modifier) {
    // The caller's modifier comes before this size. Compose keeps the first size, so a caller's
    // size(28.dp) wins and the glow is 28dp. With only padding, as in the card, the glow is 16dp.
    Box(
        modifier = modifier
            .size(16.dp)
            .background(
                Brush.radialGradient(listOf(colorResource(R.color.quest_highlight_glow), Color.Transparent)),
                CircleShape,
            ),
    )
}
