/*
 * Builds the cards screen from four LiveData streams of CardsViewModel: total score, active cards,
 * inactive cards and a loading flag. Top to bottom it shows a score box, a grid of active cards, a
 * section of cards ready to activate, an optional loader and a call to action for more packs. The
 * active grid diffs its card ids on each update and reports each newly added card's centre in
 * root-box coordinates; the root then plays a Lottie popper over that point for two seconds. The
 * root box's coordinates are shared state, and they are the reference frame for both those centres
 * and the scroll target used by the grid's placeholder. The grid also runs a two-second clock that
 * asks the view model to remove expired cards and refreshes activation dates.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextFootnote1
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.app.compose.view.common.Tooltip
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.viewModel.CardsViewModel

import kotlin.math.roundToInt

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tags every card selection with a CardState: active-grid taps carry ACTIVE and ready-section taps
 * carry READY_TO_ACTIVATE. The selection callbacks are nullable and are invoked with ?.invoke, so
 * passing null turns those gestures into no-ops.
 */
@Composable
fun ActiveCardsContent(
    viewModel: CardsViewModel,
    scrollState: ScrollState,
    enabled: Boolean,
    onActivateCard: (() -> Unit)?,
    onScoreClick: () -> Unit,
    onGetMorePacks: () -> Unit,
    onSelectCard: ((AvatarPart, CardState) -> Unit)?,
    onLongSelectCard: ((AvatarPart, CardState) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Position of a newly activated card inside the root box, used to place the popper animation
    class CardInfo(val x: Float, val y: Float)

    // The initial values apply until each LiveData emits: score 0, empty lists and no loading.
    val totalScore by viewModel.totalScoreLiveData.observeAsState(0)
    val activeCards by viewModel.activatedCardsLiveData.observeAsState(emptyList())
    val inactiveCards by viewModel.inactiveCardsLiveData.observeAsState(emptyList())
    val isLoading by viewModel.isLoadingLiveData.observeAsState(false)

    // Coroutines launched here, the scroll and the two-second popper removal, are cancelled when
    // this composable leaves composition.
    val scope = rememberCoroutineScope()

    // topY is the section's y in the scrolled content as of its latest layout. It stays 0 until
    // the section has been laid out.
    val topY = remember { mutableStateOf(0f) }

    // Holds the ids whose popper overlay is currently shown. Each change assigns a new set built
    // with plus or minus, so readers recompose; adding an id that is already present gives an
    // equal set and changes nothing.
    val selectedCards = remember { mutableStateOf<Set<Int>>(emptySet()) }
    // A plain map rather than snapshot state, so writes do not recompose on their own; the change
    // to selectedCards that follows each write does. Entries stay after the animation ends and are
    // overwritten if the same id is added again.
    val cardInfoMap = remember { mutableMapOf<Int, CardInfo>() }
    // Stays null until the root box's first layout. While it is null, the grid records no card
    // centres and topY falls back to 0.
    val rootPosition = remember { mutableStateOf<LayoutCoordinates?>(null) }

    // Writing the coordinates into state recomposes after the first layout, which hands the grid a
    // non-null rootPosition to measure against.
    Box(
        modifier = modifier.onGloballyPositioned { coords ->
            rootPosition.value = coords
        },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            ActiveScoreBox(
                score = totalScore,
                onClick = onScoreClick
            )

            ActiveCardsGrid(
                cards = activeCards,
                showInactiveCardItem = inactiveCards.isNotEmpty(),
                isUpdateAllowed = enabled,
                rootPosition = rootPosition.value,
                onPlaceholderClick = {
                    scope.launch {
                        // animateScrollTo takes pixels, and topY is a pixel offset relative to the
                        // root box, truncated by toInt. If the section has never been laid out,
                        // topY is 0 and the scroll goes to the top.
                        scrollState.animateScrollTo(topY.value.toInt())
                    }
                },
                onActivateCard = onActivateCard,
                onCardClick = { card -> onSelectCard?.invoke(card, CardState.ACTIVE) },
                onCardDismiss = { viewModel.removeExpiredCards() },
                onCardAdded = { id, x, y ->
                    cardInfoMap[id] = CardInfo(x, y)
                    selectedCards.value = selectedCards.value + id
                    scope.launch {
                        // Keeps the id in the set for two seconds, which keeps its overlay
                        // composed that long. Removal subtracts from the value current at that
                        // moment, so ids added in the meantime survive. If the same id is added
                        // again at t=1 s, the first coroutine removes it at t=2 s and the second
                        // removal at t=3 s does nothing.
                        delay(2000)
                        selectedCards.value = selectedCards.value - id
                    }
                }
            )

            // When the inactive list becomes empty, the section leaves composition, but topY keeps
            // its last measured value.
            if (inactiveCards.isNotEmpty()) {
                key("ready_to_activate_section") {
                    ReadyToActivateSection(
                        cards = inactiveCards,
                        enabled = enabled,
                        onSelectCard = { card -> onSelectCard?.invoke(card, CardState.READY_TO_ACTIVATE) },
                        onLongSelectCard = { card -> onLongSelectCard?.invoke(card, CardState.READY_TO_ACTIVATE) },
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            topY.value = rootPosition.value?.localPositionOf(coordinates, Offset.Zero)?.y ?: 0f
                        }
                    )
                }
            }

            // The loader appears only while no active cards exist, so a reload with cards already
            // on screen leaves the grid in place.
            if (isLoading && activeCards.isEmpty()) {
                LoadingView(modifier = Modifier.fillMaxWidth().padding(vertical = 160.dp))
            }

            GetMorePacksCTA(
                onClick = onGetMorePacks
            )

            Spacer(Modifier.height(80.dp))
        }

        // Captured during composition because the offset lambda below runs in the layout phase and
        // needs dp-to-pixel conversion.
        val density = LocalDensity.current
        // The composition loads asynchronously and its value is null until ready. Until then no
        // popper is drawn, even though ids sit in selectedCards.
        val poperComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.poper))

        // These overlays are later children of the root box than the Column, so they draw over the
        // cards. Each selected id gets its own overlay.
        selectedCards.value.forEach { id ->
            val info = cardInfoMap[id] ?: return@forEach
            val composition = poperComposition.value

            composition?.let { comp ->
                key(id) {
                    val popperState = rememberLottieAnimatable()

                    // Keyed on id, so playback starts once when the overlay enters composition and
                    // is not restarted by recompositions.
                    LaunchedEffect(id) {
                        popperState.animate(poperComposition.value)
                    }

                    LottieAnimation(
                        modifier = Modifier
                            .size(400.dp)
                            .offset {
                                // Centres the 400dp square on the card: half its size, 200dp, is
                                // subtracted from the centre. At density 2, 200dp is 400px, so a
                                // centre at (300, 900) gives an offset of (-100, 500).
                                with(density) {
                                    IntOffset(
                                        x = (info.x - 200.dp.toPx()).roundToInt(),
                                        y = (info.y - 200.dp.toPx()).roundToInt()
                                    )
                                }
                            }
                            .zIndex(10f),
                        composition = comp,
                        progress = { popperState.progress }
                    )
                }
            }
        }
    }

}

/**
 * Shows the score as a count that rises in steps when it grows, with a fading "+difference"
 * tooltip under the box.
 */
@Composable
fun ActiveScoreBox(
    score: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts at the first score passed in, so the initial value shows without counting; afterwards
    // it is the start of each count.
    val animatedScore = remember { mutableStateOf(score) }
    val scoreIncrement = remember { mutableStateOf(0) }
    val showTooltip = remember { mutableStateOf(false) }

    // Fades over 300ms. The tooltip stays composed while alpha is above 0, so the fade-out stays
    // visible after showTooltip turns false.
    val alpha by animateFloatAsState(
        targetValue = if (showTooltip.value) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "scoreTooltipAnimation"
    )

    // Animate score increments
    LaunchedEffect(score) {
        // A new score cancels the running effect, so startScore is whatever partial value was on
        // screen and the difference is measured from what the user sees.
        val startScore = animatedScore.value
        if (score > startScore) {
            val difference = score - startScore

            scoreIncrement.value = difference
            showTooltip.value = true

            val stepDuration = 100L
            val totalDuration = 500L
            // Five steps of 100ms. From 10 to 23 the difference is 13 and the increment 2.6,
            // giving 12, 15, 17, 20 and 23, because each product is truncated.
            val steps = (totalDuration / stepDuration).toInt()
            val increment = difference.toFloat() / steps

            repeat(steps) { step ->
                delay(stepDuration)
                animatedScore.value = startScore + (increment * (step + 1)).toInt()
            }

            // Sets the exact target, since float truncation can leave the last step one short.
            animatedScore.value = score
        } else {
            // Equal or lower scores are shown at once, with no tooltip.
            animatedScore.value = score
        }
    }

    // Hide tooltip after 2.5s
    LaunchedEffect(showTooltip.value) {
        // The key is the flag itself, so setting true while it is already true does not restart
        // the timer. A second increase within 2.5 seconds updates scoreIncrement but shares the
        // first one's remaining time.
        if (showTooltip.value) {
            delay(2500L)
            showTooltip.value = false
        }
    }

    // The edge colours scale the base RGB by 0.9 and 1.1, giving a darker and a lighter shade.
    val backgroundColor = Color(0xFFF2E6A9)
    val bottomEdgeColor = backgroundColor.copy(
        alpha = backgroundColor.alpha,
        red = backgroundColor.red * 0.9f,
        green = backgroundColor.green * 0.9f,
        blue = backgroundColor.blue * 0.9f
    )
    val topEdgeColor = backgroundColor.copy(
        alpha = backgroundColor.alpha,
        red = backgroundColor.red * 1.1f,
        green = backgroundColor.green * 1.1f,
        blue = backgroundColor.blue * 1.1f
    )

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Each background fills the area left by the padding before it, so the stack leaves a 2dp
        // dark strip at the bottom, a 1dp light strip above it and the base colour on top. The
        // caller's modifier is applied to this inner box, not the outer one.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(62.dp)
                .shadow(2.dp, RoundedCornerShape(16.dp))
                .background(bottomEdgeColor, RoundedCornerShape(16.dp))
                .padding(bottom = 2.dp)
                .background(topEdgeColor, RoundedCornerShape(16.dp))
                .padding(bottom = 1.dp)
                .background(backgroundColor, RoundedCornerShape(16.dp))
                .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_card_point),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )

                // Score text column
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = animatedScore.value.toString(),
                        color = colorResource(R.color.dark_gunmetal),
                        style = getTextHeadline4(),
                    )

                    Text(
                        text = stringResource(R.string.text_active_score),
                        color = colorResource(R.color.dark_gunmetal).copy(alpha = 0.64f),
                        style = getTextCaption2(),
                    )
                }

                Button(
                    modifier = Modifier
                        .wrapContentWidth()
                        .widthIn(max = 130.dp),
                    text = stringResource(R.string.text_leaderboard),
                    type = ButtonView.Type.BLUE,
                    size = ButtonView.Size.SMALL,
                    onClick = onClick
                )
            }
        }

        // + score tooltip
        if (alpha > 0f && scoreIncrement.value > 0) {
            // Anchored to the bottom of the outer box and pushed 10dp lower, so the tooltip hangs
            // just below the score box, drawn above its siblings.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .offset(y = 10.dp)
                    .zIndex(10f)
                    .padding(start = 32.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Tooltip(
                    text = "+${scoreIncrement.value}",
                    arrowPosition = TooltipArrowPosition.TOP,
                    modifier = Modifier.alpha(alpha),
                    backgroundColor = colorResource(R.color.main_bg_6),
                    customPadding = 16.dp,
                    icon = painterResource(R.drawable.ic_card_point)
                )
            }
        }
    }
}

/**
 * Shows a centred column of pack image, explanatory text and a small blue button, and forwards
 * taps to onClick.
 */
@Preview(backgroundColor = 0xFF33BBFF, showBackground = true)
@Composable
fun GetMorePacksCTA(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.img_card_pack),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
        )

        Text(
            text = stringResource(R.string.text_get_more_packs_to_activate_higher_score),
            color = colorResource(R.color.primary),
            textAlign = TextAlign.Center,
            style = getTextCaption2(),
        )

        // Buy Pack button
        Button(
            modifier = Modifier
                .wrapContentWidth()
                .widthIn(max = 130.dp),
            text = stringResource(R.string.text_get_pack),
            type = ButtonView.Type.BLUE,
            size = ButtonView.Size.SMALL,
            onClick = onClick
        )
    }
}

/**
 * Occupies the first grid slot when inactive cards exist. The 177dp height matches the spacer used
 * for empty slots, so rows keep an even height.
 */
@Composable
fun ActivateCardPlaceholder(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(177.dp)
            .background(
                colorResource(R.color.dark_gunmetal).copy(alpha = 0.08f),
                RoundedCornerShape(12.dp)
            )
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The 32dp bottom padding keeps the icon and text clear of the button anchored at the
        // bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.cards_icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )

            Text(
                text = stringResource(R.string.text_activate_card_to_add_score),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.secondary),
                textAlign = TextAlign.Center,
                style = getTextFootnote1(),
            )
        }

        // Shows only the down-arrow icon, since the text is empty; the grid's click handler
        // scrolls to the ready section.
        Button(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            text = "",
            type = ButtonView.Type.GREEN,
            size = ButtonView.Size.SMALL,
            leadingIcon = R.drawable.ic_arrow_down,
            onClick = onClick
        )
    }
}

/**
 * Lays out active cards in rows of three, with an optional placeholder in the first slot. It
 * detects newly added cards by diffing ids, and reports their centres through onCardAdded once
 * they are measured. A clock ticking every two seconds calls onCardDismiss and recomposes the
 * activation-date text.
 */
@Preview(showBackground = true)
@Composable
fun ActiveCardsGrid(
    cards: List<AvatarPart>,
    showInactiveCardItem: Boolean,
    isUpdateAllowed: Boolean,
    rootPosition: LayoutCoordinates?,
    onPlaceholderClick: () -> Unit,
    onActivateCard: (() -> Unit)?,
    onCardClick: (AvatarPart) -> Unit,
    onCardDismiss: () -> Unit,
    onCardAdded: (id: Int, x: Float, y: Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // The tick value; each new timestamp re-runs the dismissal effect and recomposes the cards
    // that read it.
    val updateDismissal = remember { mutableLongStateOf(System.currentTimeMillis()) }

    val oldCards = remember { mutableStateOf<Set<Int>>(emptySet()) }
    val newCards = remember { mutableStateOf<Set<Int>>(emptySet()) }
    val activeCardInfoMap = remember { mutableMapOf<Int, Offset>() }

    // Runs on each new list. With old ids {1, 2} and new ids {1, 2, 5}, newCards becomes {5}; a
    // removal gives an empty set. While oldCards is empty, on the first load or after the list was
    // empty, newCards keeps its previous value.
    LaunchedEffect(cards) {
        val cardIds = cards.map { it.id }.toSet()
        // Cards present on the first load are not treated as newly activated
        if (oldCards.value.isNotEmpty()) {
            newCards.value = cardIds - oldCards.value
        }
        oldCards.value = cardIds
    }

    // The map is the same instance on every pass, so only a new newCards value restarts this
    // effect. Ids whose centre is not yet recorded are not reported.
    LaunchedEffect(newCards.value, activeCardInfoMap) {
        newCards.value.forEach { id ->
            activeCardInfoMap[id]?.let { center ->
                onCardAdded(id, center.x, center.y)
            }
        }
    }

    // Keyed on Unit, so one loop runs for as long as the grid is composed and stops when it
    // leaves.
    LaunchedEffect(Unit) {
        while (true) {
            updateDismissal.longValue = System.currentTimeMillis()
            delay(2000)
        }
    }

    // Runs on each tick and on each list change, but only when cards exist; the parent passes
    // viewModel.removeExpiredCards here.
    LaunchedEffect(updateDismissal.longValue, cards) {
        if (cards.isNotEmpty()) {
            onCardDismiss()
        }
    }

    val cardPlaceholderCount = if (showInactiveCardItem) 1 else 0
    // Ceiling division by three over cards plus placeholder: 4 cards with a placeholder give (5 +
    // 2) / 3 = 2 rows, and 0 of each give 0 rows.
    val cardRowsCount = (cards.size + cardPlaceholderCount + 2) / 3

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        for (row in 0 until cardRowsCount) {
            key(row) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    for (col in 0 until 3) {
                        val cardIndex = row * 3 + col
                        // The placeholder takes slot 0, so cards shift one slot right. At
                        // cardIndex 0 the itemIndex is -1, which is outside the list.
                        val itemIndex = if (showInactiveCardItem) cardIndex - 1 else cardIndex

                        // The key follows the card id rather than the slot, so a card's state
                        // moves with it when the list shifts.
                        key(
                            when {
                                showInactiveCardItem && cardIndex == 0 -> "placeholder"
                                itemIndex in cards.indices -> "card_${cards[itemIndex].id}"
                                else -> "empty_$cardIndex"
                            }
                        ) {
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                if (showInactiveCardItem && cardIndex == 0) {
                                    ActivateCardPlaceholder(
                                        modifier = Modifier,
                                        onClick = onPlaceholderClick
                                    )
                                } else if (itemIndex in cards.indices) {
                                    val card = cards[itemIndex]
                                    // Read the clock so the activation text is recomposed on every tick
                                    updateDismissal.longValue
                                    val activatedUntil = card.activation?.activatedUntil
                                    // The activation instant is parsed and reformatted for display
                                    // on each recomposition, including each clock tick.
                                    val activatedUntilUI = DateUtils.formatDate(DateUtils.parseDate(activatedUntil))

                                    AvatarCard(
                                        part = card,
                                        state = CardState.ACTIVE,
                                        activatedUntil = activatedUntilUI,
                                        isUpdateAllowed = isUpdateAllowed,
                                        onLongPressed = { onCardClick(card) },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .onGloballyPositioned { layoutInfo ->
                                                if (rootPosition == null) return@onGloballyPositioned

                                                // The centre of the card's bounding box, in root-box
                                                // pixels, which is the same frame the popper offset
                                                // uses.
                                                activeCardInfoMap[card.id] =
                                                    rootPosition.localBoundingBoxOf(layoutInfo).center
                                            }
                                    )
                                } else {
                                    // Fills the unused slots of the last row at placeholder
                                    // height.
                                    Spacer(Modifier.height(177.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a header with the same layered edge style as the score box, followed by the
 * ready-to-activate grid.
 */
@Preview(showBackground = true)
@Composable
fun ReadyToActivateSection(
    cards: List<AvatarPart>,
    enabled: Boolean,
    onSelectCard: (AvatarPart) -> Unit,
    onLongSelectCard: (AvatarPart) -> Unit,
    modifier: Modifier = Modifier
) {
    val backgroundColor = Color(0xFFF2E6A9)
    val bottomEdgeColor = backgroundColor.copy(
        alpha = backgroundColor.alpha,
        red = backgroundColor.red * 0.9f,
        green = backgroundColor.green * 0.9f,
        blue = backgroundColor.blue * 0.9f
    )
    val topEdgeColor = backgroundColor.copy(
        alpha = backgroundColor.alpha,
        red = backgroundColor.red * 1.1f,
        green = backgroundColor.green * 1.1f,
        blue = backgroundColor.blue * 1.1f
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(2.dp, RoundedCornerShape(16.dp))
                .background(bottomEdgeColor, RoundedCornerShape(16.dp))
                .padding(bottom = 2.dp)
                .background(topEdgeColor, RoundedCornerShape(16.dp))
                .padding(bottom = 1.dp)
                .background(backgroundColor, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.cards_icon),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.text_ready_to_activate),
                        color = colorResource(R.color.dark_gunmetal),
                        style = getTextHeadline4(),
                    )

                    Text(
                        text = stringResource(R.string.text_only_unique_cards_can_be_activated),
                        color = colorResource(R.color.dark_gunmetal).copy(alpha = 0.64f),
                        style = getTextCaption2(),
                    )
                }
            }
        }

        ReadyToActivateCardsGrid(
            cards = cards,
            enabled = enabled,
            onSelectCard = onSelectCard,
            onLongSelectCard = onLongSelectCard
        )
    }
}

/**
 * Splits the cards into rows of three keyed by row index. A double tap calls onLongSelectCard and
 * a long press calls onSelectCard.
 */
@Composable
fun ReadyToActivateCardsGrid(
    cards: List<AvatarPart>,
    enabled: Boolean,
    onSelectCard: (AvatarPart) -> Unit,
    onLongSelectCard: (AvatarPart) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        cards.chunked(3).forEachIndexed { index, rowCards ->
            key("row_$index") {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    rowCards.forEach { card ->
                        key(card.id) {
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                AvatarCard(
                                    part = card,
                                    state = CardState.READY_TO_ACTIVATE,
                                    isUpdateAllowed = enabled,
                                    onDoubleTap = { onLongSelectCard(card) },
                                    onLongPressed = { onSelectCard(card) },
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                        }
                    }

                    // Pads the last row with weighted spacers so its cards keep one-third width: 7
                    // cards give rows of 3, 3 and 1, and the last row gets 2 spacers.
                    val emptySlots = 3 - rowCards.size
                    repeat(emptySlots) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
