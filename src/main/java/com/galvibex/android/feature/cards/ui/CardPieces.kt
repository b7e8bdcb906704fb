/*
 * Compose pieces of the card screens: a card that turns face up on its first tap, small pin and
 * rarity badge contents, the footer under revealed cards, and the rows of the card detail sheet.
 * avatarCardListContent adds three lazy items to a list: the large card, the text block with the
 * activation countdown, and the action buttons. The countdown depends on a clock state the caller
 * passes in. The text row reads that state so it redraws on each tick.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.model.cards.Rarity
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline4
import com.galvibex.android.core.utils.DateUtils

/**
 * A card of an opened pack. It shows its back until the first tap turns it face up (onFlip tells
 * the screen which part was turned); later taps go to onClick.
 */
@Composable
fun avatarCard(
    avatarPart: AvatarPart,
    state: CardState,
    isFlipped: Boolean,
    onFlip: (AvatarPart) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on the part's id, so a new part starts again from isFlipped. The state is only seeded
    // once, so a later change of isFlipped for the same part is not picked up.
    val flipped = remember(avatarPart.id) { mutableStateOf(isFlipped) }
    if (flipped.value) {
        AvatarCard(
            part = avatarPart,
            state = state,
            onCardClicked = onClick,
            modifier = modifier,
        )
    } else {
        // The back is a card in the rarity's gradient with the card-point icon in the middle. It
        // is clickable only while face down; once flipped, AvatarCard receives the taps and sends
        // them to onClick.
        CardContainer(
            modifier = modifier.clickable {
                // The local state flips before onFlip runs, so the face appears whatever the
                // screen does with the report.
                flipped.value = true
                onFlip(avatarPart)
            },
            colors = getColorsByRarity(avatarPart.rarity.getType()),
            cornerRadius = 12.dp,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_card_point),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(40.dp),
            )
        }
    }
}

/** The pin on a card whose part has a mission to play. */
@Composable
internal fun PinOverlayContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.ic_card_point),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
    }
}

/** The rarity's name on its badge. */
@Composable
internal fun RarityBadgeContent(rarity: Rarity.Type) {
    Box(modifier = Modifier.padding(horizontal = 8.dp), contentAlignment = Alignment.Center) {
        // The label is whatever Rarity.Type.getName returns for the type, drawn in white on a
        // single line.
        Text(
            text = Rarity.Type.getName(rarity),
            color = Color.White,
            maxLines = 1,
            style = getTextCaption1(),
        )
    }
}

/** The OK button under the revealed cards; it closes the screen. */
@Composable
fun CardsRevealedFooter(onOkClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 32.dp)) {
        renderButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.text_close),
            type = ButtonView.Type.PRIMARY,
            onClick = onOkClick,
        )
    }
}

/** The detail of one revealed card, in the sheet over the opened pack. */
@Composable
fun CardDetailBottomSheetContent(
    avatarPart: AvatarPart,
    onDismiss: () -> Unit,
    onCardClick: (AvatarPart) -> Unit,
) {
    // A null mode never equals ACTIVATION, so this sheet shows no activate or play button. The
    // primary action and the burn both just close it, and only the large card reports a click.
    AvatarCardDetailBottomSheet(
        part = avatarPart,
        isOwned = true,
        mode = null,
        onClose = onDismiss,
        onPrimaryAction = onDismiss,
        onAvatarClick = { onCardClick(avatarPart) },
        onRemove = onDismiss,
    )
}

/**
 * The rows of the card detail sheet: the large card (a tap goes to onAvatarClick), its name,
 * rarity and description, the time its activation has left, and the actions: activate (or play
 * its mission) in activation mode, burn for an owned duplicate otherwise.
 */
fun LazyListScope.avatarCardListContent(
    part: AvatarPart,
    isOwned: Boolean,
    onRemove: () -> Unit,
    mode: AvatarCardDetailMode?,
    isArrowsVariant: Boolean,
    isSelected: Boolean,
    onAvatarClick: () -> Unit,
    badgeRes: Int?,
    onCardIndex: (Int) -> Unit,
    currentTime: MutableLongState,
    onSecondaryAction: () -> Unit,
    onPrimaryAction: () -> Unit,
) {
    item {
        // Reports index 0 when the item first composes and again whenever the part's id changes.
        LaunchedEffect(part.id) { onCardIndex(0) }
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 64.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box(modifier = Modifier.clickable(onClick = onAvatarClick)) {
                LargeAvatarCard(part = part, isOwned = isOwned, premiumIcon = badgeRes)
            }
        }
    }
    item {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RarityBadgeSmall(rarity = part.rarity.getType())
            // A card without a name falls back to the name of its avatarTraitType.
            Text(
                text = part.name ?: part.avatarTraitType.name,
                color = colorResource(R.color.main_text_primary),
                style = getTextHeadline4(),
                textAlign = TextAlign.Center,
            )
            part.description?.let {
                Text(
                    text = it,
                    color = colorResource(R.color.main_text_primary),
                    style = getTextCaption1(),
                    textAlign = TextAlign.Center,
                )
            }
            // Read here, so the row recomposes on each tick of the sheet's clock.
            val now = currentTime.longValue
            // Only an active card that has an end time gets the countdown.
            val activatedUntil = part.activation?.activatedUntil
            if (part.isActive() && activatedUntil != null) {
                // The remaining time comes from DateUtils.millisUntil, not from now; now only
                // gates the row, so a clock still at 0 hides it. For a card active for 90 more
                // minutes, the row shows text_ends_in followed by formatDuration of that time. The
                // row disappears once left reaches zero.
                val left = if (now > 0) DateUtils.millisUntil(activatedUntil) else 0L
                if (left > 0) {
                    Text(
                        text = stringResource(R.string.text_ends_in) + " " + DateUtils.formatDuration(left),
                        color = colorResource(R.color.main_text_primary),
                        style = getTextCaption1(),
                    )
                }
            }
        }
    }
    item {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The button appears only in activation mode and only for a card not yet active. Its
            // label is play for a playable card and activate otherwise. It is enabled when the
            // card can be activated or has a mission, so a playable card stays pressable even when
            // canActivate is false.
            if (mode == AvatarCardDetailMode.ACTIVATION && !part.isActive()) {
                renderButton(
                    text = stringResource(if (part.isPlayable()) R.string.text_play else R.string.button_activate),
                    type = ButtonView.Type.PRIMARY,
                    state = if (part.canActivate() || part.isPlayable()) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
                    onClick = onPrimaryAction,
                )
            }
            // Burn shows only for an owned card that canBurn allows. The button is primary when
            // the card is selected and secondary otherwise. The burn's virtualToken, when present,
            // is handed to the button along with the label.
            if (isOwned && part.canBurn()) {
                renderButton(
                    text = stringResource(R.string.text_burn),
                    type = if (isSelected) ButtonView.Type.PRIMARY else ButtonView.Type.SECONDARY,
                    token = part.burn?.virtualToken,
                    onClick = onRemove,
                )
            }
        }
    }
}
