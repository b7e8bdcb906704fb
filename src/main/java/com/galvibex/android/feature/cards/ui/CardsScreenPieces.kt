/*
 * Compose parts of the cards screen: the timed activation banner, tab labels, album cards, and the
 * album and active tabs. CardsGrid hands the album tab to AlbumContent with selection and burning
 * turned off. ActiveCardsGrid reads the inventory, loading state and burn count from
 * CardsViewModel's LiveData and lays the cards out three to a row. A tap on a card goes back to
 * the caller as a detail request with a mode: DEFAULT for active cards and ACTIVATION for the
 * rest. An activate tap is checked for the shop first, then mission navigation, then
 * onActivateCard.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline4
import kotlinx.coroutines.delay

/** What the activation notification over the album says. */
sealed class CardActivationNotificationType {
    /**
     * Success carries nothing. Error carries the message to show, which may be null.
     */
    object Success : CardActivationNotificationType()
    data class Error(val errorMessage: String?) : CardActivationNotificationType()
}

/**
 * The banner that tells whether a card was activated; it hides itself after three seconds and
 * then calls onDismiss.
 */
@Composable
fun CardActivationNotification(
    visible: Boolean,
    type: CardActivationNotificationType,
    onDismiss: () -> Unit,
) {
    // Keyed on both values, so a change of visible or of type cancels the running wait and starts
    // three seconds again. Nothing is scheduled while visible is false. Error is a data class, so
    // two errors with the same message count as the same key and do not restart the timer.
    LaunchedEffect(visible, type) {
        if (visible) {
            delay(3000)
            onDismiss()
        }
    }
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        val isError = type is CardActivationNotificationType.Error
        // The background is red for an error and green for success, with 12dp rounded corners.
        Box(
            modifier = Modifier
                .padding(top = 48.dp, start = 16.dp, end = 16.dp)
                .background(
                    if (isError) Color(0xFFD64545) else Color(0xFF2E9E5B),
                    RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 16.dp, vertical = 10.dp),
        ) {
            // An error without a message falls back to the activate button's label as its text.
            Text(
                text = when (type) {
                    is CardActivationNotificationType.Success -> stringResource(R.string.text_activated)
                    is CardActivationNotificationType.Error -> type.errorMessage ?: stringResource(R.string.button_activate)
                },
                color = Color.White,
                style = getTextHeadline4(),
            )
        }
    }
}

/** The label of a cards tab. */
@Composable
internal fun TabItemContent(selected: Boolean, text: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The label is white when selected and body_text_1 otherwise.
        Text(
            text = text,
            color = if (selected) Color.White else colorResource(R.color.body_text_1),
            style = getTextHeadline4(),
            maxLines = 1,
        )
    }
}

/** A card of the album's list, as it is held (selected for burning when picked). */
@Composable
fun PriceCard(
    part: AvatarPart,
    isSelectable: Boolean,
    isSelected: Boolean,
    showSelectLoadingAnimation: (Int) -> Unit,
    modifier: Modifier,
) {
    // The card is drawn as burning only when it is both selectable and selected. When its burn
    // animation ends, the part's id is passed to showSelectLoadingAnimation. Active parts use the
    // ACTIVE state and all others use DEFAULT.
    AvatarCard(
        part = part,
        state = if (part.isActive()) CardState.ACTIVE else CardState.DEFAULT,
        isBurning = isSelectable && isSelected,
        onBurnAnimationEnd = { showSelectLoadingAnimation(part.id) },
        modifier = modifier,
    )
}

/**
 * The album tab: every card the user holds, by rarity, with the pack to open on top.
 */
@Composable
fun CardsGrid(
    viewModel: CardsViewModel,
    isVisible: Boolean,
    premiumUser: Boolean,
    onCardClick: (AvatarPart, AvatarCardDetailMode) -> Unit,
    onOpenPremiumShop: () -> Unit,
    onOpenPackClick: () -> Unit,
    onActivateCard: (AvatarPart, AvatarCardDetailMode) -> Unit,
) {
    // Burn and select modes are fixed off and their callbacks do nothing, so this album is for
    // viewing and opening the pack. onClickPack ignores both of its arguments.
    AlbumContent(
        model = viewModel,
        isBurnMode = false,
        isSelectMode = false,
        onFilterRarity = {},
        onToggleSelectMode = {},
        onClickBurn = {},
        onClickPack = { _, _ -> onOpenPackClick() },
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
    )
}

/**
 * The active tab: the cards activated now, then the ones ready to activate (a premium-only card
 * sends a user without premium to the shop; a card with a mission is played), and the burn of
 * all duplicates when the inventory has any.
 */
@Composable
fun ActiveCardsGrid(
    viewModel: CardsViewModel,
    isVisible: Boolean,
    scrollState: ScrollState,
    premiumUser: Boolean,
    navigationCallbacks: CardsFragment.NavigationCallbacks?,
    onBurnAllDuplicatesClick: () -> Unit,
    onOpenPremiumShop: () -> Unit,
    onCardClick: (AvatarPart, AvatarCardDetailMode) -> Unit,
    onActivateCard: (AvatarPart) -> Unit,
) {
    // Each LiveData starts from the given initial value (an empty list, false or 0) until the view
    // model emits.
    val inventory by viewModel.inventory.observeAsState(emptyList())
    val isLoading by viewModel.loadingState.observeAsState(false)
    val burnCount by viewModel.burnCount.observeAsState(0)
    // Every held card falls into exactly one of the two lists, and the active list is drawn first.
    val active = inventory.filter { it.isActive() }
    val ready = inventory.filter { !it.isActive() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(R.string.text_active_cards),
            color = Color.White,
            style = getTextHeadline4(),
        )
        // The hint shows only after loading is over, so it does not flash while the inventory is
        // empty simply because it has not arrived yet.
        if (active.isEmpty() && !isLoading) {
            Text(
                text = stringResource(R.string.text_activate_card_to_add_score),
                color = Color.White,
                style = getTextCaption1(),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Active cards open the detail in DEFAULT mode and get no activate action.
        CardRows(active) { part ->
            AvatarCard(
                part = part,
                state = CardState.ACTIVE,
                isFaceVisible = isVisible,
                isPremiumUnlocked = premiumUser,
                onCardClicked = { onCardClick(part, AvatarCardDetailMode.DEFAULT) },
                modifier = Modifier.width(109.dp),
            )
        }
        CardRows(ready) { part ->
            AvatarCard(
                part = part,
                state = CardState.READY_TO_ACTIVATE,
                isFaceVisible = isVisible,
                isPremiumUnlocked = premiumUser,
                onActivateClicked = {
                    when {
                        // The order matters: a premium-only card always goes to the shop for a
                        // user without premium, even if it has a mission. When navigationCallbacks
                        // is null, a tap on a playable card does nothing.
                        part.requiresPremium() && !premiumUser -> onOpenPremiumShop()
                        part.isPlayable() -> navigationCallbacks?.onPlayCardMission(part)
                        else -> onActivateCard(part)
                    }
                },
                onCardClicked = { onCardClick(part, AvatarCardDetailMode.ACTIVATION) },
                modifier = Modifier.width(109.dp),
            )
        }
        // Shown only while burnCount is above zero.
        if (burnCount > 0) {
            renderButton(
                text = stringResource(R.string.text_burn_all_duplicates),
                type = ButtonView.Type.SECONDARY,
                onClick = onBurnAllDuplicatesClick,
            )
        }
        Spacer(Modifier.height(80.dp))
    }
}

/** Cards three to a row. */
@Composable
private fun CardRows(parts: List<AvatarPart>, card: @Composable (AvatarPart) -> Unit) {
    // chunked(3) splits, for example, 7 cards into rows of 3, 3 and 1, and the shorter last row
    // begins at the start. An empty list adds no rows.
    parts.chunked(3).forEach { row ->
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            row.forEach { card(it) }
        }
    }
}
