package com.galvibex.android.feature.quests.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.model.Price
import com.galvibex.android.core.model.quests.QuestItem
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody2
import com.galvibex.android.core.ui.theme.getTextDisplay2
import kotlinx.coroutines.launch

private val BottomSheetPaddingHorizontal = 16.dp

// ── Constants ───────────────────────────────────────────────────────────────

val CardSize = 96.dp
private val BottomSheetHorizontalPadding = 32.dp
private val BottomSheetTopPadding = 8.dp
private val BottomSheetTextSpacing = 8.dp

@Composable
fun QuestsUnlockButton(price: Price, unlockEnabled: Boolean, onClick: () -> Unit, onUnlock: (Price, Offset) -> Unit) {
    // Updated on every layout pass, so the position stays current after scrolling or resizing.
    var buttonPositionState by remember { mutableStateOf(Offset.Zero) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.navigation_bg_tabbar))
            .padding(horizontal = BottomSheetHorizontalPadding, vertical = BottomSheetTopPadding)
            .padding(bottom = BottomSheetHorizontalPadding)
            .onGloballyPositioned { coordinates ->
                buttonPositionState = coordinates.positionInRoot()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Only a locked button gets an unlock action, reporting the button's position
        val questUnlockAction = if (!unlockEnabled) {
            // The lambda reads buttonPositionState when it is invoked, not when it is remembered,
            // so keying only on price and onUnlock still reports the latest measured position.
            remember(price, onUnlock) {
                { onUnlock(price, buttonPositionState) }
            }
        } else {
            null
        }
        renderButton(
            text = stringResource(R.string.text_unlock),
            type = ButtonView.Type.SECONDARY,
            state = if (unlockEnabled) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
            priceValue = price.virtualToken,
            rightIconRes = if (price.ad) R.drawable.ic_rewarded_ad else null,
            onClick = onClick,
            unlockAction = questUnlockAction,
        )
    }
}

// ── Height measurement ──────────────────────────────────────────────────────

// Estimated sheet height for a cached quest set; null when the mode is no set or the set has fewer than two quests.
fun measureSetHeight(mode: QuestSheetMode, variant: QuestCardVariant): Float? {
    val setId = (mode as? QuestSheetMode.Set)?.setId ?: return null
    val set =
        QuestsDataCache.cachedQuests.firstOrNull { it.id == setId } ?: return null
    val totalCount = set.quests.size
    // A single quest or an empty set gets no estimate.
    if (totalCount == 0 || totalCount == 1) return null
    val nonExtraQuests = set.quests.filter { !it.isExtra }
    val allCompletedOfNonExtra = nonExtraQuests.isNotEmpty() && nonExtraQuests.all { it.isCompleted }
    // Example: 64 + 2 = 66 while at least one non-extra quest is still incomplete. The value is 0
    // when there are none or all are done.
    val completionButtonHeight = if (nonExtraQuests.isNotEmpty() && !allCompletedOfNonExtra) {
        64 + 2
    } else {
        0
    }
    val allCompleted = set.quests.all { it.isCompleted }
    // totalCount is at least two here. Example: 48 + 32 + 16 = 96 while any quest is incomplete.
    val rewardsButtonHeight = if (totalCount > 1 && !allCompleted) 48 + 32 + 16 else 0
    val rowHeight = when (variant) {
        QuestCardVariant.PRIZES -> {
            totalCount * 188
        }
        QuestCardVariant.DEFAULT -> {
            val cols = 3
            // Ceiling division. Example: 7 quests make 3 rows, which gives 3 * 132 = 396.
            val rows = (totalCount + cols - 1) / cols
            rows * 132
        }
    }
    // Example for DEFAULT with 4 incomplete non-extra quests: 66 + 180 + (2 * 132 + 16) + 96 =
    // 622.
    return (completionButtonHeight + 180 + (rowHeight + 16) + rewardsButtonHeight).toFloat()
}

// ── Rewards bottom sheet ────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuestCompletionRewardsSheet(items: List<QuestItem>, onClose: () -> Unit) {
    // Opens straight to full height with no half-expanded stop.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val closeWithAnimaton = remember(onClose) {
        {
            // onClose runs only after the hide animation ends, and also if the launch is
            // cancelled.
            scope.launch { sheetState.hide() }.invokeOnCompletion { onClose() }
            // Forces the lambda type to () -> Unit; otherwise it would return the completion
            // handle and not match onClose.
            Unit
        }
    }

    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        scrimColor = Color.Black.copy(alpha = 0.5f),
    ) {
        QuestCompletionRewardsSheetContent(items = items, onClose = closeWithAnimaton)
    }
}

@Composable
fun QuestCompletionRewardsSheetContent(items: List<QuestItem>, onClose: () -> Unit) {
    val colors = getBottomSheetGradientColors()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(Brush.verticalGradient(colors))
            .padding(bottom = 16.dp + 64.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircleCloseButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.Start)
                .padding(BottomSheetPaddingHorizontal),
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = BottomSheetHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(BottomSheetTextSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.text_rewards),
                style = getTextDisplay2(),
                color = colorResource(id = R.color.main_text_primary),
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.finish_all_challenges_to_claim_these_rewards),
                style = getTextBody2(),
                color = colorResource(id = R.color.main_text_primary),
                textAlign = TextAlign.Center,
            )
        }

        Spacer(Modifier.height(16.dp))

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = BottomSheetHorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        ) {
            questRewardItems(items)
        }
    }
}
