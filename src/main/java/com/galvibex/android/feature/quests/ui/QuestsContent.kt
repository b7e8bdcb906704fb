/*
 * Draws the quests sheet with Jetpack Compose. QuestsContent observes the view model's LiveData
 * and picks a loading, empty, set-list or single-set screen. QuestSetScreen builds one set from a
 * header, a progress bar of its non-extra quests, a grid or prize list of quests, a play button
 * and an extra-quest unlock button. Taps travel back up as lambdas that write the view model's
 * selection and error values or call joinQuest, which may show a rewarded ad before joining. Hint
 * and tooltip visibility, slot positions and the open reward sheet or overlay live in remembered
 * Compose state, while measureSetHeight estimates a set's height from cached data without
 * composing anything.
 */
package com.galvibex.android.feature.quests.ui

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import coil.compose.AsyncImage
import com.galvibex.android.core.model.AssetPack
import com.galvibex.android.core.model.Currency
import com.galvibex.android.core.model.NewGame
import com.galvibex.android.core.model.Price
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.haveEnough
import com.galvibex.android.core.model.quests.QuestItem
import com.galvibex.android.core.model.quests.QuestMetadata
import com.galvibex.android.core.model.quests.QuestSet
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.core.ui.compose.QuestCardTooltip
import com.galvibex.android.core.ui.compose.bottomSheetGradientColors
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.getProgressPrimaryColors
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.TextBody2
import com.galvibex.android.core.ui.theme.TextHeadline4
import com.galvibex.android.core.ui.theme.getTextBody2
import com.galvibex.android.core.ui.theme.getTextDisplay2
import com.galvibex.android.core.ui.theme.getTextHeadline4
import com.galvibex.android.feature.ads.manager.AdContext
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

val CardSize = 96.dp

@Composable
fun QuestsProgressSection(
    questItems: List<QuestItem>,
    currencies: List<Currency>,
    modifier: Modifier,
    showCount: Boolean = true
) {
    val totalQuests = questItems.size
    val completedCount = questItems.count { it.isCompleted }
    // The fill fraction is completed over total, and an empty list gives 0 instead of dividing by
    // zero; three of four quests done gives 0.75.
    val targetProgress = if (totalQuests > 0) {
        completedCount.toFloat() / totalQuests.toFloat()
    } else {
        0f
    }
    
    // Animate the progress bar from 0 to target
    val animatedProgressState = remember { mutableFloatStateOf(0f) }
    // animateFloatAsState eases toward the holder's value over 1000 ms. The holder starts at 0 and
    // is set only in the effect below, so the first frame draws an empty bar that then fills. A
    // later change of targetProgress animates from the current value, not from 0.
    val animatedProgressValue by androidx.compose.animation.core.animateFloatAsState(
        targetValue = animatedProgressState.floatValue,
        animationSpec = androidx.compose.animation.core.tween(
            durationMillis = 1000,
            easing = androidx.compose.animation.core.FastOutSlowInEasing
        ),
        label = "questProgress"
    )
    
    // Keyed on the target, so the effect reruns only when the ratio changes. Writing the holder
    // here rather than during composition is what gives the animation its start at 0.
    LaunchedEffect(targetProgress) {
        // Setting the target starts the animation towards it
        animatedProgressState.floatValue = targetProgress
    }
    
    // Get currency image for chest (only for a single currency that doesn't carry both an asset pack and a virtual token)
    val currencyImageUrl = if (
        currencies.size > 1 ||
        (currencies.size == 1 && currencies[0].assetPack != null && currencies[0].virtualToken != null)
    ) {
        null
    } else {
        // With no currencies, firstOrNull is null and the default chest is drawn. A lone currency
        // uses its pack's closed image first and falls back to its token's currency image.
        currencies.firstOrNull()?.let { currency ->
            currency.assetPack?.closedImage ?: currency.virtualToken?.currency?.image
        }
    }
    
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Completed / total counter
        if (showCount) {
            // The count is drawn as two texts so the completed number and the "/total" part can
            // take different colours, e.g. "3" and "/4".
            Row {
                Text(
                    text = completedCount.toString(),
                    color = colorResource(R.color.main_text_primary),
                    style = getTextHeadline4()
                )
                Text(
                    text = "/$totalQuests",
                    color = colorResource(R.color.quest_text_counter),
                    style = getTextHeadline4()
                )
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        // Progress bar track with a fixed height; the chest overlaps its right end
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Background track
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(percent = 100))
                    .background(colorResource(R.color.progress_bg_track_solid))
            )
            // Checkpoints based on quest items (evenly distributed)
            if (questItems.isNotEmpty()) {
                // The 72dp end padding keeps the dots clear of the 64dp chest at the right end.
                // Each quest gets an equally weighted cell with its dot at the cell's end, so four
                // quests put dots at a quarter, a half, three quarters and the end of the padded
                // width.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 4.dp, end = 72.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    questItems.forEach { qi ->
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            // A completed quest draws no dot, so only pending checkpoints show on
                            // the track.
                            QuestProgressDot(qi.isCompleted)
                        }
                    }
                }
            }
            
            // Animated progress fill inside track bounds
            if (animatedProgressValue > 0f) {
                // The width is the animated fraction of the track, so 0.5 covers half of it. The
                // fill is composed only once the value is above 0, so an empty set draws no inset
                // sliver.
                CardContainer(
                    modifier = Modifier
                        .fillMaxWidth(fraction = animatedProgressValue)
                        .fillMaxSize()
                        .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 5.dp), // Insets: top=3dp, bottom=5dp
                    colors = getProgressPrimaryColors()
                ) {}
            }

            // Trophy chest overlapping the far right; overflow allowed
            Box(
                modifier = Modifier
                    .requiredSize(64.dp)
                    .offset(x = 0.dp, y = (-12).dp)
                    .align(Alignment.CenterEnd),
                contentAlignment = Alignment.TopStart
            ) {
                // requiredSize lets the 64dp chest ignore the 30dp track height, and the -12dp
                // offset lifts it above the track. A remote image is used only when the check
                // above chose exactly one reward picture; otherwise the bundled closed chest is
                // drawn.
                if (currencyImageUrl != null) {
                    AsyncImage(
                        model = currencyImageUrl,
                        contentDescription = "Reward",
                        modifier = Modifier.fillMaxSize()
                    )
                } else {
                    // Fallback to default chest icon
                    Image(
                        painter = painterResource(id = R.drawable.img_closed_chest),
                        contentDescription = "Reward",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }
}

/**
 * Used for the close buttons' padding. The 32dp value below pads the unlock button and the reward
 * sheet's texts and row.
 */
private val BottomSheetPaddingHorizontal = 16.dp

// ── Constants ───────────────────────────────────────────────────────────────

private val BottomSheetHorizontalPadding = 32.dp
private val BottomSheetTopPadding = 8.dp
private val BottomSheetTextSpacing = 8.dp

/**
 * Shows the unlock button on a tab-bar coloured strip. When unlockEnabled is true it is a normal
 * button wired to onClick. Otherwise it is drawn disabled, and a tap on it calls onUnlock with the
 * price and the strip's last position in root coordinates. A price with the ad flag adds the
 * rewarded-ad icon on the right.
 */
@Composable
fun QuestsUnlockButton(price: Price, unlockEnabled: Boolean, onClick: () -> Unit, onUnlock: (Price, Offset) -> Unit) {
    // Updated on each layout pass by onGloballyPositioned, and Offset.Zero until the first layout.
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
            // The lambda reads the delegated state when it is invoked. A tap therefore reports the
            // latest position, even though the remembered lambda is rebuilt only when price or
            // onUnlock change.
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
            token = price.virtualToken,
            rightIconRes = if (price.ad) R.drawable.ic_rewarded_ad else null,
            onClick = onClick,
            onDisabledClick = questUnlockAction,
        )
    }
}

// ── Height measurement ──────────────────────────────────────────────────────

// Estimated sheet height for a cached quest set; null when the mode is no set or the set has fewer than two quests.
fun measureSetHeight(mode: QuestSheetMode, variant: QuestCardVariant): Float? {
    // Only a Set mode names a set, so any other mode returns null at once. An id not found in
    // QuestsDataCache.cachedQuests also returns null.
    val setId = (mode as? QuestSheetMode.Set)?.setId ?: return null
    val set =
        QuestsDataCache.cachedQuests.firstOrNull { it.id == setId } ?: return null
    val totalCount = set.quests.size
    // Zero or one quest yields null; one-quest sets are shown with SingleQuestContent in
    // QuestSetScreen.
    if (totalCount == 0 || totalCount == 1) return null
    val nonExtraQuests = set.quests.filter { !it.isExtra }
    val allCompletedOfNonExtra = nonExtraQuests.isNotEmpty() && nonExtraQuests.all { it.isCompleted }
    // Adds 66 only while some non-extra quest is still open. A set made only of extras, or one
    // whose main quests are all done, adds 0.
    val completionButtonHeight = if (nonExtraQuests.isNotEmpty() && !allCompletedOfNonExtra) {
        64 + 2
    } else {
        0
    }
    val allCompleted = set.quests.all { it.isCompleted }
    // After the guard above, totalCount is at least 2, so only allCompleted decides. The 96 is
    // added until every quest, extras included, is completed.
    val rewardsButtonHeight = if (totalCount > 1 && !allCompleted) 48 + 32 + 16 else 0
    // Prize cards stack one per quest at 188 each. The grid packs three per row at 132 each and
    // rounds the row count up, so 5 quests give (5 + 2) / 3 = 2 rows, or 264.
    val rowHeight = when (variant) {
        QuestCardVariant.PRIZES -> {
            totalCount * 188
        }
        QuestCardVariant.DEFAULT -> {
            val cols = 3
            val rows = (totalCount + cols - 1) / cols
            rows * 132
        }
    }
    // Example: 5 quests in DEFAULT with main quests not all done gives 66 + 180 + (264 + 16) + 96
    // = 622. The same set as PRIZES gives 66 + 180 + (940 + 16) + 96 = 1298. The sum is returned
    // as a plain Float with no density conversion.
    return (completionButtonHeight + 180 + (rowHeight + 16) + rewardsButtonHeight).toFloat()
}

// ── Rewards bottom sheet ────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuestCompletionRewardsSheet(items: List<Currency>, onClose: () -> Unit) {
    // skipPartiallyExpanded opens the sheet fully instead of stopping at a half-height state.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // On the close-button path, hide() animates the sheet out and onClose runs when that coroutine
    // completes, including when it is cancelled. Swipe or scrim dismissal goes straight to onClose
    // through onDismissRequest. The trailing Unit makes the lambda return Unit rather than the
    // handle from invokeOnCompletion, matching the () -> Unit parameter.
    val closeWithAnimaton = remember(onClose) {
        {
            scope.launch { sheetState.hide() }.invokeOnCompletion { onClose() }
            Unit
        }
    }

    // The sheet's own colours are transparent, so the rounded, gradient-filled content supplies
    // the whole visible surface.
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

/**
 * Lays out the reward sheet body: a close button at the start, a centred title and explanation,
 * then a horizontally scrolling row with one entry per reward. The body carries 80dp of bottom
 * padding (16 + 64).
 */
@Composable
fun QuestCompletionRewardsSheetContent(items: List<Currency>, onClose: () -> Unit) {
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

        // The spacing is centred, so a few rewards that fit the width sit in the middle instead of
        // at the start.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = BottomSheetHorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        ) {
            questRewardItems(items)
        }
    }
}

/**
 * Lists every quest as a prize card for the PRIZES variant. For each quest it decides the lock,
 * the featured state and which of the two prices to show, then routes taps. A body tap claims a
 * completed quest or finishes an open one, and a price tap plays. Locked or completed taps go to
 * onUnlock with a message chosen here, and do nothing when onUnlock is null.
 */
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
    // sortedBy on a Boolean puts false first and is stable. Quests keep their order except that
    // locked extras (extra while not sponsored) move to the end; when sponsored, the order is
    // unchanged.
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
            // A quest is playable when it has been tried at least once and is not yet completed. A
            // playable quest shows altPrice and every other quest shows price. QuestsGrid passes
            // the set's entry fee as price and its retry fee as altPrice.
            val isAbleToPlay = prizeQuest.attempts > 0 && !prizeQuest.isCompleted
            var prize: Price = altPrice
            if (!isAbleToPlay) {
                prize = price
            }
            // A price with no virtual token, such as a free price, leaves canBuy true.
            val canBuy = prize.virtualToken?.haveEnough() ?: true
            // An extra quest gets the unlock text only once every non-extra quest is done.
            // Otherwise, and for every non-extra quest, the label asks to finish active challenges
            // first.
            val label =
                if (prizeQuest.isExtra && allFinished) {
                    unlockChallenges
                } else {
                    finishActiveChallenges
                }
            // Keyed on the quest, so each card keeps its own lambda across recompositions.
            val onClick =
                remember(onClaim, onFinish, prizeQuest) {
                    {
                        if (prizeQuest.isCompleted) onClaim(prizeQuest) else onFinish(prizeQuest)
                    }
                }
            // The message is bound here, so the card only needs to pass the quest back. A null
            // onUnlock leaves both the locked and the completed tap without effect.
            val onLockedClick: ((QuestItem) -> Unit)? =
                if (onUnlock == null) {
                    null
                } else {
                    remember(onUnlock, label) { { quest: QuestItem -> onUnlock(quest, label) } }
                }
            val onCompletedClick: ((QuestItem) -> Unit)? =
                if (onUnlock == null) {
                    null
                } else {
                    remember(onUnlock, challengeCompleted) {
                        { quest: QuestItem -> onUnlock(quest, challengeCompleted) }
                    }
                }
            // The price tap ignores the card's three callback arguments. It reports the quest,
            // whether the quest is playable and whether the player can pay.
            QuestPrizesCard(
                item = prizeQuest,
                isLocked = isLocked,
                isFeatured = isAbleToPlay,
                price = prize,
                dailyEligible = canBuy,
                onClick = onClick,
                onPriceClick = { _, _, _ -> onPlay(prizeQuest, isAbleToPlay, canBuy) },
                onLockedClick = { onLockedClick?.invoke(prizeQuest) },
                onCompletedClick = { onCompletedClick?.invoke(prizeQuest) },
            )
        }
    }
}

/**
 * Draws an 8dp circle for an open checkpoint: the 15dp box loses 3.5dp of padding on each side
 * before the background is painted. A completed checkpoint composes nothing.
 */
@Composable
internal fun QuestProgressDot(completed: Boolean) {
    if (!completed) {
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

/**
 * Dims the whole area and shows a card that lists rewards, one row per currency with an optional
 * 32dp picture and a label. A tap on the dimmed backdrop closes it. The card's own click handler
 * does nothing and shows no ripple, so taps inside the card are consumed and never reach the
 * backdrop.
 */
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
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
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
                    // Here the token's currency picture wins over the pack's closed image, the
                    // reverse of the progress chest's order. With neither, no picture is drawn.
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
                    // A token shows its value and currency name, e.g. a value of 50 gives "50 "
                    // followed by the name. A pack shows its name, and anything else gets an empty
                    // label.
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

// Helper to collect state value
@Suppress("UNCHECKED_CAST")
private fun State<*>.readValue(): Any? = this.value

private fun State<List<QuestItem>>.readQuestList(): List<QuestItem> = readValue() as List<QuestItem>

private fun MutableState<Boolean>.readFlagState(): Boolean = readValue() as Boolean

private fun MutableState<String>.readTextState(): String = readValue() as String

private fun MutableState<Boolean>.readToggleState(): Boolean = readValue() as Boolean

private fun State<Boolean>.readActiveState(): Boolean = readValue() as Boolean

private fun MutableIntState.readCounterState(): Int = intValue

private fun MutableState<androidx.compose.ui.geometry.Offset>.readOffsetState(): androidx.compose.ui.geometry.Offset =
    readValue() as androidx.compose.ui.geometry.Offset

private fun MutableState<Boolean>.readVisibleState(): Boolean = readValue() as Boolean

private fun MutableState<String>.readTitleState(): String = readValue() as String

private fun MutableIntState.readIndexState(): Int = intValue

private fun MutableState<Boolean>.readExpandedState(): Boolean = readValue() as Boolean

private fun MutableState<String>.readQueryState(): String = readValue() as String

private fun MutableIntState.readPageState(): Int = intValue

private fun State<QuestsViewModel.PlayQuestEvent>.readPlayEvent(): QuestsViewModel.PlayQuestEvent =
    readValue() as QuestsViewModel.PlayQuestEvent

private fun MutableState<List<Uri>>.readSelectionList(): List<Uri> = readValue() as List<Uri>

private fun MutableState<Boolean>.readLoadingState(): Boolean = readValue() as Boolean

/**
 * Used by QuestsContent when loading has finished with no sets: a picture above a centred title
 * and a line of text.
 */
@Composable
fun QuestsEmptyState() {
    Column(
        modifier = Modifier.padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(R.drawable.img_quests), contentDescription = null, modifier = Modifier.size(80.dp))
        Text(
            stringResource(R.string.text_comming_soon),
            color = colorResource(R.color.main_text_primary),
            textAlign = TextAlign.Center,
            style = getTextDisplay2()
        )
        Text(
            stringResource(R.string.check_back_later_for_new_challenges),
            color = colorResource(R.color.main_text_primary),
            textAlign = TextAlign.Center,
            style = getTextBody2()
        )
    }
}

/**
 * Shows a set's quests either as the prize list or as a centred grid with three slot cards per
 * row. In the grid, each slot records its bounds relative to the grid after layout. A slot that
 * asks for a hint stores its top centre as the anchor; the text then fades in above that slot,
 * clamped inside the grid, and hides after three seconds. A slot is locked when it is extra and
 * extras are not unlocked. It is a click target when its attempts are above zero and it is not
 * completed.
 */
@Composable
fun QuestsGrid(
    quests: List<QuestItem>,
    selectedId: Int?,
    extrasUnlocked: Boolean,
    onItemClick: (QuestItem) -> Unit,
    onSlotSelected: (QuestItem?) -> Unit,
    variant: QuestCardVariant,
    primaryPrice: Price?,
    secondaryPrice: Price?,
    onPrizeDetails: (QuestItem, Boolean, Boolean) -> Unit,
    onPrizeUnlock: (QuestItem, String) -> Unit,
    onPrizeAction: (QuestItem) -> Unit,
) {
    if (variant == QuestCardVariant.PRIZES) {
        // Missing prices fall back to a free instance, so the prize list always receives two
        // non-null prices.
        val free = Price.getFreeInstance()
        QuestPrizesList(
            quests,
            extrasUnlocked,
            primaryPrice ?: free,
            secondaryPrice ?: free,
            onPrizeDetails,
            onPrizeUnlock,
            onItemClick,
            onPrizeAction,
        )
        return
    }

    // chunked(3) leaves a short last row, e.g. 7 quests give rows of 3, 3 and 1.
    val rows = quests.chunked(3)
    var hintText by remember { mutableStateOf("") }
    var hintVisible by remember { mutableStateOf(false) }
    var hintAnchorX by remember { mutableFloatStateOf(0f) }
    var hintAnchorY by remember { mutableFloatStateOf(0f) }
    var gridX by remember { mutableFloatStateOf(0f) }
    var gridY by remember { mutableFloatStateOf(0f) }
    var gridWidth by remember { mutableIntStateOf(0) }
    var hintWidth by remember { mutableIntStateOf(0) }
    // Slot bounds relative to the grid, keyed by quest id
    val slotBounds = remember { mutableStateMapOf<Int, Rect>() }

    // Keyed on visibility, so the timer starts only when the hint turns visible. A new hint while
    // one is already showing changes the text and anchor but does not restart the three seconds.
    LaunchedEffect(hintVisible) {
        if (hintVisible) {
            delay(3000L)
            hintVisible = false
        }
    }

    // Keep the hint inside the grid with a 16dp margin; the arrow points back at the slot
    val density = LocalDensity.current
    // Clamps the hint's centre into the range from margin plus half width to grid width minus
    // margin minus half width. At density 3, a 1080px grid and a 400px hint give 248 to 832px, so
    // an anchor at 150px centres the hint at 248px. A grid too narrow for the range centres the
    // hint on the grid, and before either width is measured the anchor is used as it is.
    val halfHintWidth = hintWidth / 2f
    val edgePadding = with(density) { 16.dp.toPx() }
    val minCenterX = edgePadding + halfHintWidth
    val maxCenterX = gridWidth - edgePadding - halfHintWidth
    val hintCenterX = if (hintWidth > 0 && gridWidth > 0) {
        if (maxCenterX >= minCenterX) hintAnchorX.coerceIn(minCenterX, maxCenterX) else gridWidth / 2f
    } else {
        hintAnchorX
    }
    // The gap between anchor and centre, converted to dp, shifts the hint text back toward the
    // slot; the example above gives (150 − 248) / 3 ≈ −32.7dp.
    val hintArrowOffset = with(density) { (hintAnchorX - hintCenterX).toDp() }

    // The grid's window position and width let slot positions, read in window coordinates, be
    // stored relative to the grid. That is the same space the hint overlay is placed in.
    Box(
        Modifier.fillMaxWidth().onGloballyPositioned { coordinates ->
            val position = coordinates.positionInWindow()
            gridX = position.x
            gridY = position.y
            gridWidth = coordinates.size.width
        }
    ) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            rows.forEach { row ->
                Row(
                    Modifier.wrapContentWidth().align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    row.forEach { item ->
                        val selected = selectedId != null && item.id == selectedId
                        val clickTarget = (item.attempts > 0 && !item.isCompleted)
                        val locked = item.isExtra && !extrasUnlocked
                        QuestSlotCard(
                            item,
                            !locked,
                            selected,
                            clickTarget,
                            { onItemClick(item) },
                            { hint ->
                                slotBounds[item.id]?.let { bounds ->
                                    hintAnchorX = bounds.center.x
                                    hintAnchorY = bounds.top
                                }
                                // If the slot has no recorded bounds yet, the previous anchor is
                                // kept and the hint still shows.
                                hintText = hint
                                hintVisible = true
                            },
                            onSlotSelected,
                            Modifier.onGloballyPositioned { coordinates ->
                                val position = coordinates.positionInWindow()
                                // Stored per quest id on each layout pass, so the bounds stay
                                // current after the grid moves or resizes.
                                slotBounds[item.id] = Rect(
                                    Offset(position.x - gridX, position.y - gridY),
                                    coordinates.size.toSize()
                                )
                            }
                        )
                    }
                    // Weighted spacers fill the missing cells of a short last row.
                    if (row.size < 3) {
                        repeat(3 - row.size) {
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }

        // Hint overlay, placed above the slot that opened it
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // Same clamp as hintCenterX, but using the width measured in this pass, so
                    // placement is right even before onSizeChanged has updated hintWidth.
                    val halfWidth = placeable.width / 2f
                    val margin = 16.dp.toPx()
                    val minX = margin + halfWidth
                    val maxX = gridWidth - margin - halfWidth
                    val centerX = if (maxX >= minX) hintAnchorX.coerceIn(minX, maxX) else gridWidth / 2f
                    layout(placeable.width, placeable.height) {
                        // The hint's bottom edge sits on the slot's top edge, because y is the
                        // anchor minus the hint height.
                        placeable.place(
                            (centerX - halfWidth).roundToInt(),
                            (hintAnchorY - placeable.height).roundToInt()
                        )
                    }
                }
                .onSizeChanged { hintWidth = it.width }
        ) {
            Column {
                // An empty text never shows, even while hintVisible is true.
                AnimatedVisibility(
                    visible = hintVisible && hintText.isNotEmpty(),
                    enter = fadeIn(animationSpec = tween(150)),
                    exit = fadeOut(animationSpec = tween(200))
                ) {
                    BasicText(
                        text = hintText,
                        modifier = Modifier.offset(x = hintArrowOffset)
                    )
                }
            }
        }
    }
}

/**
 * The quests sheet: the quest sets as a list, or one set with its quests (a set of one quest gets
 * the single-quest screen). Loads the sets when shown and again when a set ends, hands a joined
 * quest to onPlayQuest, and reports the completion rewards of a set whose quests all got done
 * while the sheet was open.
 */
@Composable
fun QuestsContent(
    viewModel: QuestsViewModel,
    onPlayQuest: (Int, NewGame?, Boolean, Price?, String?, QuestMetadata?, List<AssetPack>, List<AssetPack>) -> Unit,
    onQuestSetCompleted: (List<VirtualToken>) -> Unit,
    onDismiss: () -> Unit,
    embedInSheet: Boolean,
    cardVariant: QuestCardVariant,
    onShowRewardedAd: ((AdContext, (Boolean) -> Unit) -> Unit)?,
    onRequestMode: ((QuestSheetMode) -> Unit)?,
) {
    // The set list stays a State object so it can be handed to the reload helper; selectedQuestId
    // and playQuestEvent are kept as State the same way.
    val questSets = viewModel.questSets.observeAsState(emptyList())
    val loading by viewModel.loading.observeAsState(false)
    val selectedSetIndex by viewModel.selectedSetIndex.observeAsState()
    val selectedQuestId = viewModel.selectedQuestIndex.observeAsState()
    val joinError by viewModel.joinError.observeAsState()
    val sheetMode by viewModel.sheetMode.observeAsState(QuestSheetMode.Auto)
    val playQuestEvent = viewModel.playQuestEvent.observeAsState()
    // Holds the ids of sets whose main quests were all done in the last list. It stays null until
    // the first non-empty list arrives.
    val completedSetIds = remember { mutableStateOf<kotlin.collections.Set<Int>?>(null) }

    // Runs once each time this content enters composition.
    LaunchedEffect(Unit) { reloadQuests(viewModel) }
    LaunchedEffect(questSets.value) { reloadQuestsAfterSetEnds(viewModel, questSets) }
    // Reruns whenever the play event value changes.
    LaunchedEffect(playQuestEvent.value) { handlePlayQuestEvent(viewModel, onPlayQuest, playQuestEvent) }
    LaunchedEffect(questSets.value) {
        // The first loaded list only records which sets are done; later lists report the newly done.
        if (questSets.value.isEmpty()) return@LaunchedEffect
        // A set counts as done only when it has at least one non-extra quest and every such quest
        // is completed; extras don't count.
        val done = questSets.value.filter { set ->
            val main = set.quests.filter { !it.isExtra }
            main.isNotEmpty() && main.all { it.isCompleted }
        }
        // Example: the first list has set 2 done, so only {2} is stored. A later list with sets 2
        // and 5 done reports set 5's token rewards, and mapNotNull drops rewards that carry no
        // token.
        completedSetIds.value?.let { before ->
            val newlyDone = done.filter { it.id !in before }
            if (newlyDone.isNotEmpty()) {
                onQuestSetCompleted(newlyDone.flatMap { set -> set.basicSetCompletionRewards.mapNotNull { it.virtualToken } })
            }
        }
        // The stored ids are replaced by the current ones, so a set that becomes undone and then
        // done again is reported again.
        completedSetIds.value = done.map { it.id }.toSet()
    }

    val sets = questSets.value
    // Without a chosen set, a lone set opens directly unless the list was asked for.
    val setIndex = selectedSetIndex ?: if (sets.size == 1 && sheetMode != QuestSheetMode.List) 0 else null
    // A mode change goes to the view model first, then to the caller if one listens.
    val requestMode: (QuestSheetMode) -> Unit = { mode ->
        viewModel.setSheetMode(mode)
        onRequestMode?.invoke(mode)
    }
    // When embedded in a sheet, the caller's background shows through; standalone, the gradient is
    // drawn here.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (embedInSheet) Modifier else Modifier.background(Brush.verticalGradient(getBottomSheetGradientColors())))
            .nestedScroll(remember { FlingReboundDamper() }),
    ) {
        // The branch order matters. The spinner appears only while no sets exist, so a reload with
        // sets present keeps them on screen, and an index past the end of the list falls back to
        // the set list. Back navigation is offered only when there is more than one set.
        when {
            sets.isEmpty() && loading -> LoadingView(Modifier.fillMaxWidth().height(320.dp))
            sets.isEmpty() -> QuestsEmptyState()
            setIndex == null || setIndex !in sets.indices ->
                QuestSetListContent(sets, onSetClick = { requestMode(QuestSheetMode.Set(sets[it].id)) }, onBackClick = onDismiss)
            else -> QuestSetScreen(
                viewModel = viewModel,
                set = sets[setIndex],
                canGoBack = sets.size > 1,
                selectedQuestId = selectedQuestId,
                joinError = joinError,
                variant = cardVariant,
                onBack = { requestMode(QuestSheetMode.List) },
                onClose = onDismiss,
                onShowRewardedAd = onShowRewardedAd,
            )
        }
    }
}

/**
 * Builds one set's screen. A set with exactly one quest goes to SingleQuestContent with the entry
 * or retry fee. Otherwise the screen shows a close or back button, the header, the main quests'
 * progress, the quest grid, any join error and a play button for the selected quest. While extras
 * are available but locked, it also shows the unlock tooltip and button. Local state holds the
 * open rewards sheet, the reward detail overlay and the tooltip trigger.
 */
@Composable
private fun QuestSetScreen(
    viewModel: QuestsViewModel,
    set: QuestSet,
    canGoBack: Boolean,
    selectedQuestId: State<Int?>,
    joinError: QuestsViewModel.JoinError?,
    variant: QuestCardVariant,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onShowRewardedAd: ((AdContext, (Boolean) -> Unit) -> Unit)?,
) {
    // Every play action on this screen calls joinQuest for this set.
    val play: (QuestItem) -> Unit = { quest -> joinQuest(viewModel, set, quest, onShowRewardedAd) }
    if (set.quests.size == 1) {
        val quest = set.quests.first()
        // A quest with attempts above zero is a retry and is priced at the set's retry fee.
        val isRetry = quest.attempts > 0
        SingleQuestContent(set, { play(quest) }, if (isRetry) set.retryFee else set.entryFee, isRetry, joinError, canGoBack, onBack, onClose)
        return
    }
    // Keyed on both the set and the current selection.
    LaunchedEffect(set, selectedQuestId.value) { selectQuestForSet(set.quests, viewModel, selectedQuestId, set) }
    // The selection holds a quest id. An id not in this set gives no selected quest and so no play
    // button.
    val selected = set.quests.firstOrNull { it.id == selectedQuestId.value }
    val mainQuests = set.quests.filter { !it.isExtra }
    var showRewards by remember { mutableStateOf(false) }
    var rewardDetails by remember { mutableStateOf<List<Currency>?>(null) }
    // Each unlock tap increments this counter, which restarts the keyed effect below even when the
    // tooltip is already visible.
    val unlockTooltipTrigger = remember { mutableIntStateOf(0) }
    val showUnlockTooltip = remember { mutableStateOf(false) }
    LaunchedEffect(unlockTooltipTrigger.intValue) { autoHideUnlockTooltip(unlockTooltipTrigger, showUnlockTooltip) }

    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With other sets to return to, the button goes back to the list; otherwise it closes
            // the sheet.
            CircleCloseButton(
                onClick = if (canGoBack) onBack else onClose,
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(BottomSheetPaddingHorizontal),
            )
            QuestsHeader(set)
            Spacer(Modifier.height(16.dp))
            // Only main quests feed the bar, and tapping it opens the rewards sheet.
            QuestsProgressSection(
                questItems = mainQuests,
                currencies = set.basicSetCompletionRewards,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .clickable { showRewards = true },
            )
            Spacer(Modifier.height(16.dp))
            // Selecting a slot stores its quest id and clears any join error. In the prize
            // variant, the price tap plays only when the player can pay, the unlock and completed
            // taps show the unlock tooltip, and a claim opens the rewards sheet.
            QuestsGrid(
                quests = set.quests,
                selectedId = selectedQuestId.value,
                extrasUnlocked = set.extraQuestsUnlocked,
                onItemClick = {
                    viewModel.selectedQuestIndex.value = it.id
                    viewModel.joinError.value = null
                },
                onSlotSelected = { rewardDetails = it?.rewards },
                variant = variant,
                primaryPrice = set.entryFee,
                secondaryPrice = set.retryFee,
                onPrizeDetails = { quest, _, canBuy -> if (canBuy) play(quest) },
                onPrizeUnlock = { _, _ ->
                    showUnlockTooltip.value = true
                    unlockTooltipTrigger.intValue++
                },
                onPrizeAction = { showRewards = true },
            )
            // NOT_ENOUGH_ASSETS gets its own text, and every other error shows the generic failure
            // message.
            joinError?.let { error ->
                Text(
                    text = if (error == QuestsViewModel.JoinError.NOT_ENOUGH_ASSETS) {
                        "Not enough assets to join this quest"
                    } else {
                        "Failed to join quest. Please try again."
                    },
                    modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                    color = colorResource(R.color.system_red),
                    textAlign = TextAlign.Center,
                    style = getTextBody2(),
                )
            }
            // The play button appears only in the grid variant, where cards have no price tap of
            // their own. It is disabled when the fee can't be paid.
            if (variant == QuestCardVariant.DEFAULT && selected != null && !selected.isCompleted) {
                val isRetry = selected.attempts > 0
                val price = if (isRetry) set.retryFee else set.entryFee
                QuestsPlayButton(price = price, showRetry = isRetry, onClick = { play(selected) }, enabled = price.canAfford())
            }
            // The unlock button is enabled once every main quest is done and the open price is
            // affordable; an empty main list counts as all done. While the button is disabled, a
            // tap shows the tooltip instead.
            if (set.extraQuestsAvailable && !set.extraQuestsUnlocked) {
                QuestCardTooltip(
                    visible = showUnlockTooltip.value,
                    text = stringResource(R.string.text_finish_active_quests_to_unlock),
                )
                QuestsUnlockButton(
                    price = set.extraQuestOpenPrice,
                    unlockEnabled = mainQuests.all { it.isCompleted } && set.extraQuestOpenPrice.canAfford(),
                    onClick = { viewModel.unlockExtraQuests(set.id) },
                    onUnlock = { _, _ ->
                        showUnlockTooltip.value = true
                        unlockTooltipTrigger.intValue++
                    },
                )
            }
        }
        // Drawn inside the Box over the scrolling column, and cleared through its close callback.
        rewardDetails?.let { QuestRewardDetailOverlay(it) { rewardDetails = null } }
    }
    // The sheet is composed outside the Box, and closing it resets the flag.
    if (showRewards) {
        QuestCompletionRewardsSheet(set.basicSetCompletionRewards) { showRewards = false }
    }
}

/**
 * Joins a quest at its entry fee, or at the retry fee once tried; an ad-only price shows the
 * rewarded ad first and joins only when it was watched.
 */
private fun joinQuest(
    viewModel: QuestsViewModel,
    set: QuestSet,
    quest: QuestItem,
    onShowRewardedAd: ((AdContext, (Boolean) -> Unit) -> Unit)?,
) {
    // isRetry is derived from attempts, the same rule QuestSetScreen uses to pick the fee it
    // shows.
    val isRetry = quest.attempts > 0
    val price = if (isRetry) set.retryFee else set.entryFee
    // Only a retry passes its fee to joinAndPlay; a first join passes null.
    val join = { viewModel.joinAndPlay(quest.id, quest.game, isRetry, if (isRetry) set.retryFee else null) }
    // Without an ad callback, an ad-only price joins straight away. With one, the join waits for
    // the ad result and is skipped when the ad was not watched.
    if (price.isAdOnly() && onShowRewardedAd != null) {
        onShowRewardedAd(AdContext("quest", gameId = quest.game?.id)) { watched -> if (watched) join() }
    } else {
        join()
    }
}

/**
 * One lazy row item a reward; a reward of a token and a pack shows as two entries.
 */
internal fun LazyListScope.questRewardItems(items: List<Currency>) {
    // Emits one lazy item per index of items, and each item renders CompletionRewardItem with the
    // whole list and its index.
    items(
        count = items.size,
        contentType = ItemContentTypeLambda(NullItemLambda, items),
    ) { index -> CompletionRewardItem(items, index) }
}
