/*
 * Runs a two-phase card-pack claiming screen: a pack icon scales in and slides down, then the
 * parts revealed from that pack are shown over a dimmed background. The phase lives in local state
 * in CardPackClaimingScreen, and one launched effect moves it to the reveal phase, either after
 * the caller's onOpenPack callback delivers parts or after a fixed delay when parts were passed
 * in. CardsRevealedContent staggers the title, card grid and footer into view and owns the
 * selected part that opens a detail bottom sheet. CardsGrid places up to five cards in fixed row
 * patterns, all at one card size.
 */
package com.galvibex.android.feature.cards.ui

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.signpostTitleColors
import com.galvibex.android.core.ui.theme.textDisplay2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen entry point; onOpenPack is handed the token's currency id and must call the callback with
 * the opened parts for the reveal phase to be reached, and nothing here calls onClose itself
 * except through the footer.
 */
@Composable
fun CardPackClaimingScreen(
    virtualToken: VirtualToken?,
    revealedAvatarParts: List<AvatarPart>?,
    onClose: () -> Unit,
    onOpenPack: (virtualTokenId: Int, callback: (List<AvatarPart>) -> Unit) -> Unit,
    onCardClick: (AvatarPart) -> Unit = {},
    style: TextStyle = textDisplay2,
    background: Int?,
    modifier: Modifier = Modifier,
) {
    // Starts in the pack animation phase on every entry into composition; only the launched effect
    // below changes it.
    val currentPhase = remember { mutableStateOf(ClaimingPhase.PHASE_1_PACK_ANIMATION) }
    // Seeded once from revealedAvatarParts; because remember has no key, a later change to that
    // parameter is not picked up, and only the onOpenPack callback replaces the value.
    val openedAvatarParts = remember { mutableStateOf(revealedAvatarParts) }

    // Keyed on Unit, so the open-or-wait sequence runs once per entry into composition and is
    // cancelled if the screen leaves it during a delay.
    LaunchedEffect(Unit) {
        val packId = virtualToken?.currency?.id
        if (packId != null) {
            // No parts yet means the pack has not been opened, so the open request is sent after
            // the same 1500 ms wait used when parts are already known.
            if (openedAvatarParts.value == null) {
                delay(1500)
                // The phase switch happens inside the callback, so if the callback is never
                // invoked the screen stays on the pack animation indefinitely.
                onOpenPack(packId) { parts ->
                    openedAvatarParts.value = parts
                    currentPhase.value = ClaimingPhase.PHASE_2_CARDS_REVEALED
                }
            } else {
                delay(1500)
                currentPhase.value = ClaimingPhase.PHASE_2_CARDS_REVEALED
            }
        } else {
            // Without a currency id there is no pack to show or open, so the reveal phase starts
            // at once; if no parts were passed in either, only the background and overlay are
            // drawn.
            currentPhase.value = ClaimingPhase.PHASE_2_CARDS_REVEALED
        }
    }

    // Children are stacked in order: optional background image, 80% black overlay, then the phase
    // content on top.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        background?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // dark overlay over background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.8f)),
        )

        // The pack is drawn only during phase one and only when a token exists, centred before
        // PackImage applies its own offset.
        if (currentPhase.value == ClaimingPhase.PHASE_1_PACK_ANIMATION && virtualToken != null) {
            PackImage(
                token = virtualToken,
                modifier = Modifier.align(Alignment.Center),
            )
        }

        if (currentPhase.value == ClaimingPhase.PHASE_2_CARDS_REVEALED) {
            // A null part list in phase two renders nothing over the overlay.
            openedAvatarParts.value?.let { parts ->
                CardsRevealedContent(
                    avatarParts = parts,
                    onClose = onClose,
                    onCardClick = onCardClick,
                    modifier = Modifier.fillMaxSize(),
                    style = style,
                )
            }
        }
    }
}

/**
 * Animates the pack icon: it grows from nothing with an overshoot and then drops downward, both
 * driven by one flag set on first composition.
 */
@Composable
fun PackImage(
    token: VirtualToken?,
    modifier: Modifier = Modifier,
) {
    // Starts false and is flipped in an effect so the animated values see a change from the
    // initial targets and play, instead of appearing at their end state.
    val animationStarted = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        animationStarted.value = true
    }

    // Scale runs 0 to 1.2 over 800 ms with the platform overshoot curve, so the icon briefly
    // exceeds 1.2 before settling.
    val scale by animateFloatAsState(
        targetValue = if (animationStarted.value) 1.2f else 0f,
        animationSpec = tween(
            durationMillis = 800,
            easing = OvershootInterpolator()::getInterpolation
        ),
        label = "packScale",
    )

    // tween(400, 700, ...) is 400 ms long after a 700 ms delay, so the 250 dp drop runs from 700
    // ms to 1100 ms, finishing before the parent's 1500 ms wait ends.
    val offset by animateDpAsState(
        targetValue = if (animationStarted.value) 250.dp else 0.dp,
        animationSpec = tween(400, 700, FastOutSlowInEasing),
        label = "packOffsetY",
    )

    Box(
        modifier = modifier
            .offset(y = offset)
            .scale(scale = scale),
        contentAlignment = Alignment.TopStart,
    ) {
        // Loaded from the token's currency icon; with a null token or currency the model is null
        // and the 200 dp box stays empty.
        AsyncImage(
            model = token?.currency?.icon,
            contentDescription = null,
            modifier = Modifier
                .size(200.dp),
        )
    }
}

/**
 * Reveal phase: title at the top, card grid in the centre, OK footer at the bottom, plus a modal
 * sheet for whichever card was tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardsRevealedContent(
    avatarParts: List<AvatarPart>,
    onClose: () -> Unit,
    onCardClick: (AvatarPart) -> Unit,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    val showCards = remember { mutableStateOf(false) }
    val showCTA = remember { mutableStateOf(false) }
    // Non-null while a card's detail sheet is open; setting it back to null removes the sheet from
    // composition.
    var selectedAvatarPart by remember { mutableStateOf<AvatarPart?>(null) }

    // Staggers entry: cards start fading in at 100 ms and the footer starts sliding up at 300 ms
    // after the content first composes.
    LaunchedEffect(Unit) {
        delay(100)
        showCards.value = true
        delay(200)
        showCTA.value = true
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Title at top
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(top = 80.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.text_new_cards),
                modifier = Modifier.padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                style = style.copy(
                    brush = Brush.linearGradient(
                        colors = signpostTitleColors,
                    ),
                ),
            )
        }

        // Cards in center
        AnimatedVisibility(
            visible = showCards.value,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 80.dp),
            enter = fadeIn(animationSpec = tween(600)),
        ) {
            // The grid's flip callback goes straight to the caller's onCardClick, while its click
            // callback only selects the part to open the sheet.
            CardsGrid(
                avatarParts = avatarParts,
                onCardFlip = onCardClick,
                onCardClick = { part ->
                    selectedAvatarPart = part
                },
            )
        }

        // Bottom CTA
        AnimatedVisibility(
            visible = showCTA.value,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
                initialOffsetY = { it },
            ) + fadeIn(animationSpec = tween(durationMillis = 300)),
        ) {
            // The footer's OK action is wired directly to the screen's onClose.
            CardsRevealedFooter(
                onOkClick = onClose,
            )
        }
    }

    // Card detail bottom sheet
    if (selectedAvatarPart != null) {
        // Created only while a part is selected; skipPartiallyExpanded makes the sheet open fully
        // rather than stopping at half height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()

        // A swipe or scrim tap clears the selection directly, while the content's own dismiss path
        // below animates the sheet out first.
        ModalBottomSheet(
            onDismissRequest = {
                selectedAvatarPart = null
            },
            sheetState = sheetState,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            scrimColor = Color.Black.copy(alpha = 0.5f),
        ) {
            // The double-bang is needed because a delegated var cannot be smart-cast; the
            // enclosing check keeps it non-null when the sheet first composes.
            CardDetailBottomSheetContent(
                avatarPart = selectedAvatarPart!!,
                onDismiss = {
                    scope.launch {
                        // hide suspends until the slide-out finishes, so clearing the selection
                        // afterwards avoids the sheet vanishing mid-animation.
                        sheetState.hide()
                        selectedAvatarPart = null
                    }
                },
                onCardClick = { part ->
                    onCardClick(part)
                },
            )
        }
    }
}

/**
 * Lays out the parts as fixed-size cards in one of five row patterns chosen by count; every card
 * starts in CardState.OPENING and unflipped.
 */
@Composable
fun CardsGrid(
    avatarParts: List<AvatarPart>,
    onCardFlip: (AvatarPart) -> Unit,
    onCardClick: (AvatarPart) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list draws nothing, which also keeps the coerceIn below from turning zero into a
    // one-card layout that would index past the end.
    if (avatarParts.isEmpty()) return

    // Clamps the count to the supported layouts, so for example seven parts give 5 and only the
    // first five are shown.
    val cardCount = avatarParts.size.coerceIn(1, 5)
    // Card size and gap are shared by all layouts; a three-card row is 3 × 109 + 2 × 12 = 351 dp
    // wide.
    val cardWidth = 109.dp
    val cardHeight = 177.dp
    val spacing = 12.dp

    Column(
        modifier = modifier.fillMaxWidth().wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each branch reads only as many parts as its layout holds, using take and drop so no
        // index beyond the clamped count is touched.
        when (cardCount) {
            // A single card is placed directly in the outer centred column without a row.
            1 -> {
                // 1 card: 1 row with 1 card
                avatarCard(
                    avatarPart = avatarParts[0],
                    state = CardState.OPENING,
                    isFlipped = false,
                    onFlip = onCardFlip,
                    onClick = { onCardClick(avatarParts[0]) },
                    modifier = Modifier
                        .width(cardWidth)
                        .height(cardHeight),
                )
            }

            2 -> {
                // 2 cards: 1 row with 2 cards
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    avatarParts.take(2).forEach { avatarPart ->
                        avatarCard(
                            avatarPart = avatarPart,
                            state = CardState.OPENING,
                            isFlipped = false,
                            onFlip = onCardFlip,
                            onClick = { onCardClick(avatarPart) },
                            modifier = Modifier
                                .width(cardWidth)
                                .height(cardHeight),
                        )
                    }
                }
            }

            3 -> {
                // 3 cards: 1 row with 3 cards
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    avatarParts.take(3).forEach { avatarPart ->
                        avatarCard(
                            avatarPart = avatarPart,
                            state = CardState.OPENING,
                            isFlipped = false,
                            onFlip = onCardFlip,
                            onClick = { onCardClick(avatarPart) },
                            modifier = Modifier
                                .width(cardWidth)
                                .height(cardHeight),
                        )
                    }
                }
            }

            // Two rows of two; both rows are 230 dp wide, so Start alignment in the inner column
            // still yields a balanced block.
            4 -> {
                // 4 cards: 2 rows with 2 cards each
                Column(
                    verticalArrangement = Arrangement.spacedBy(spacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(spacing),
                        verticalAlignment = Alignment.Top,
                    ) {
                        avatarParts.take(2).forEach { avatarPart ->
                            avatarCard(
                                avatarPart = avatarPart,
                                state = CardState.OPENING,
                                isFlipped = false,
                                onFlip = onCardFlip,
                                onClick = { onCardClick(avatarPart) },
                                modifier = Modifier
                                    .width(cardWidth)
                                    .height(cardHeight),
                            )
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(spacing),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // drop(2) then take(2) picks the third and fourth parts for the lower row.
                        avatarParts.drop(2).take(2).forEach { avatarPart ->
                            avatarCard(
                                avatarPart = avatarPart,
                                state = CardState.OPENING,
                                isFlipped = false,
                                onFlip = onCardFlip,
                                onClick = { onCardClick(avatarPart) },
                                modifier = Modifier
                                    .width(cardWidth)
                                    .height(cardHeight),
                            )
                        }
                    }
                }
            }

            // Three on top and two below; with Start alignment the 230 dp bottom row sits flush
            // left under the 351 dp top row instead of centred.
            5 -> {
                // 5 cards: 3 in top row, 2 in bottom row
                Column(
                    verticalArrangement = Arrangement.spacedBy(spacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(spacing),
                        verticalAlignment = Alignment.Top,
                    ) {
                        avatarParts.take(3).forEach { avatarPart ->
                            avatarCard(
                                avatarPart = avatarPart,
                                state = CardState.OPENING,
                                isFlipped = false,
                                onFlip = onCardFlip,
                                onClick = { onCardClick(avatarPart) },
                                modifier = Modifier
                                    .width(cardWidth)
                                    .height(cardHeight),
                            )
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(spacing),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // drop(3) then take(2) picks the fourth and fifth parts for the lower row.
                        avatarParts.drop(3).take(2).forEach { avatarPart ->
                            avatarCard(
                                avatarPart = avatarPart,
                                state = CardState.OPENING,
                                isFlipped = false,
                                onFlip = onCardFlip,
                                onClick = { onCardClick(avatarPart) },
                                modifier = Modifier
                                    .width(cardWidth)
                                    .height(cardHeight),
                            )
                        }
                    }
                }
            }
        }
    }
}
