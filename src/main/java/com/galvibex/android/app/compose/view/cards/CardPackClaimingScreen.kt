/*
 * Runs a timed card-pack reveal. CardPackClaimingScreen holds a one-way phase state. During phase
 * 1 it shows GlowEffect and PackImage. After 1.5 s it either opens the pack through a batched
 * server call or uses the parts it was given, then switches to phase 2. Phase 2 hands the parts to
 * CardsRevealedContent, which staggers in a heading, the CardsGrid layout and the CTA button.
 * parseRarity separately turns a numeric or named string into a Rarity.Type.
 */
package com.galvibex.android.app.compose.view.cards

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.AvatarOpenPackRpcRequest
import com.galvibex.android.app.client.rpc.response.AvatarOpenPackRpcResponse
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.model.Rarity
import kotlinx.coroutines.delay

/**
 * Card Pack Claiming Screen
 *
 * Phase 1: Card pack animation with glow effect
 * - Brief delay (1.5s) then opens the pack via API (if packId provided)
 * - Pack grows and moves downward via scale and offset animations
 *
 * Phase 2 (after delay or API response): Shows cards with CTA button
 */
@Composable
fun CardPackClaimingScreen(
    type: Rarity.Type?,
    avatarParts: List<AvatarPart>?,
    packId: Int?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The phase only ever moves from PHASE_1 to PHASE_2, and only inside the effect below. Because
    // remember has no keys, new parameter values on recomposition do not reset it.
    var currentPhase by remember { mutableStateOf(ClaimingPhase.PHASE_1_PACK_ANIMATION) }
    // Seeded once from avatarParts; a later change to the parameter is not picked up. A null value
    // here is what triggers the server fetch when a packId exists.
    var openedAvatarParts by remember { mutableStateOf(avatarParts) }
    var isLoadingPack by remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once when the screen enters composition and is cancelled if it
    // leaves. The 1500 ms wait matches the pack's scale-then-slide animation, which finishes at
    // 800 + 700 ms.
    LaunchedEffect(Unit) {
        // Brief delay to show pack animation
        delay(1500)

        // The fetch happens only when there is a packId and no parts yet. For example, packId 7
        // with non-null avatarParts skips the call and reveals those parts directly; the same
        // happens when packId is null.
        if (packId != null && openedAvatarParts == null) {
            // Open pack from server
            isLoadingPack = true
            // The request is wrapped in a one-element list because the service takes a batch of
            // mixed requests.
            val avatarOpenPackRpcRequest = AvatarOpenPackRpcRequest(packId)
            val list = arrayListOf(avatarOpenPackRpcRequest)
            // The as? cast and the null-safe chain mean a context that is not an AppController, or
            // a missing component, falls through to the else branch below instead of throwing.
            val app = AppController.getAppContext().applicationContext as? AppController
            val newApiService = app?.appComponent?.getNewApiService()
            if (newApiService != null) {
                ApiManager.makeApiCall(
                    newApiService.batchDifferentRequest(list),
                    object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                        // On failure the screen still advances, using an empty list. CardsGrid
                        // then draws no cards, since count becomes 1 and firstOrNull() is null, so
                        // only the heading and CTA appear.
                        override fun onError(t: Throwable) {
                            openedAvatarParts = ArrayList()
                            isLoadingPack = false
                            currentPhase = ClaimingPhase.PHASE_2_CARDS_REVEALED
                        }

                        // Walks every response in the batch and reacts only to the one whose id is
                        // "AVATAR_OPEN_PACK". If no item carries that id, none of the state
                        // changes and the screen stays in phase 1.
                        override fun onNext(response: ArrayList<Any>) {
                            var item: Any
                            val it = response.iterator()
                            while (it.hasNext()) {
                                item = it.next()
                                if (ApiHelper.getResponseId(item) == "AVATAR_OPEN_PACK") {
                                    // A null result or a null avatarParts both become an empty
                                    // list, so phase 2 always receives a non-null list from this
                                    // path.
                                    openedAvatarParts =
                                        (ApiHelper.getResponse(
                                            item,
                                            AvatarOpenPackRpcResponse::class.java,
                                        ).result?.avatarParts ?: ArrayList<AvatarPart>())
                                    isLoadingPack = false
                                    currentPhase = ClaimingPhase.PHASE_2_CARDS_REVEALED
                                }
                            }
                        }
                    },
                )
            } else {
                // No service available: same outcome as the error path, an empty reveal with only
                // the heading and CTA.
                openedAvatarParts = ArrayList()
                isLoadingPack = false
                currentPhase = ClaimingPhase.PHASE_2_CARDS_REVEALED
            }
        } else {
            // avatarParts provided or no packId, show cards immediately
            currentPhase = ClaimingPhase.PHASE_2_CARDS_REVEALED
        }
    }

    // Children stack in order: the 80% black background, the full-screen cropped image drawn over
    // it, then the content for the current phase on top.
    Box(modifier = modifier
        .fillMaxSize()
        .background(color = Color.Black.copy(alpha = 0.8f))) {
        // Background
        Image(
            painter = painterResource(R.drawable.loading_screen),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Pack animation
        if (currentPhase == ClaimingPhase.PHASE_1_PACK_ANIMATION) {
            // Glow effect
            GlowEffect()

            // PackImage is composed only while in phase 1. Switching phase removes it together
            // with its remembered animation state.
            PackImage(type = type, Modifier.align(alignment = Alignment.Center))
        }

        // Cards revealed
        if (currentPhase == ClaimingPhase.PHASE_2_CARDS_REVEALED && openedAvatarParts != null) {
            // The !! relies on the null check in the condition just above. Kotlin cannot
            // smart-cast a delegated local, hence the explicit assertion.
            CardsRevealedContent(
                avatarParts = openedAvatarParts!!,
                onClick = onClick,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }

}

/**
 * Row/Column grid of cards.
 *
 * Supports:
 * - 1 card → centered
 * - 2–3 cards → single row
 * - 4 cards → 2×2 square
 * - 5 cards → 3 top + 2 bottom
 */
@Composable
fun CardsGrid(
    avatarParts: List<AvatarPart>,
    modifier: Modifier = Modifier,
) {
    // Clamped to 1..5. Seven parts give 5 and the 3 + 2 layout, showing only the first five. An
    // empty list gives 1, and that branch draws nothing.
    val count = avatarParts.size.coerceIn(1, 5)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Every card is a fixed 109×177 dp with 12 dp gaps, so a row of three is 3·109 + 2·12 =
        // 351 dp wide and a row of two is 230 dp.
        when (count) {
            1 -> {
                avatarParts.firstOrNull()?.let { part ->
                    AvatarCard(
                        avatarPart = part,
                        state = CardState.OPENING,
                        modifier = Modifier
                            .width(109.dp)
                            .height(177.dp),
                    )
                }
            }

            2, 3 -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // take(count) keeps this branch to two or three cards even though count was
                    // derived from the same list.
                    avatarParts.take(count).forEach { part ->
                        AvatarCard(
                            avatarPart = part,
                            state = CardState.OPENING,
                            modifier = Modifier
                                .width(109.dp)
                                .height(177.dp),
                        )
                    }
                }
            }

            4 -> {


                // Inner Start alignment keeps the two rows left-aligned with each other; both rows
                // are 230 dp wide, so they line up as a square.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        avatarParts.take(2).forEach { part ->
                            AvatarCard(
                                avatarPart = part,
                                state = CardState.OPENING,
                                modifier = Modifier
                                    .width(109.dp)
                                    .height(177.dp),
                            )
                        }
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // drop(2).take(2) selects the third and fourth parts for the second row.
                        avatarParts.drop(2).take(2).forEach { part ->
                            AvatarCard(
                                avatarPart = part,
                                state = CardState.OPENING,
                                modifier = Modifier
                                    .width(109.dp)
                                    .height(177.dp),
                            )
                        }
                    }
                }
            }

            5 -> {
                // With Start alignment the 230 dp bottom row sits flush left under the 351 dp top
                // row, not centered beneath it.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        avatarParts.take(3).forEach { part ->
                            AvatarCard(
                                avatarPart = part,
                                state = CardState.OPENING,
                                modifier = Modifier
                                    .width(109.dp)
                                    .height(177.dp),
                            )
                        }
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // drop(3).take(2) selects the fourth and fifth parts.
                        avatarParts.drop(3).take(2).forEach { part ->
                            AvatarCard(
                                avatarPart = part,
                                state = CardState.OPENING,
                                modifier = Modifier
                                    .width(109.dp)
                                    .height(177.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out the reveal: a gold heading pinned 80 dp from the top, the card grid in the center and
 * the CTA along the bottom. The grid and CTA animate in one after the other.
 */
@Composable
fun CardsRevealedContent(
    avatarParts: List<AvatarPart>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both flags start false so each AnimatedVisibility begins hidden and plays its enter
    // transition when its flag flips.
    var showCards by remember { mutableStateOf(false) }
    var showCTA by remember { mutableStateOf(false) }

    // Staggered animation: cards first, then CTA
    LaunchedEffect(Unit) {
        // Cards appear at 100 ms and the CTA at 300 ms. The cards' 600 ms fade is still running
        // when the CTA starts sliding up.
        delay(100)
        showCards = true
        delay(200)
        showCTA = true
    }

    Box(modifier = modifier) {
        // Top text
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.TopCenter)
                .padding(
                    top = 80.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.text_enjoy_rewards),
                style = getTextDisplay2Gold(),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 32.dp),
            )
        }

        // Cards grid with fade-in animation (centered)
        AnimatedVisibility(
            visible = showCards,
            enter = fadeIn(animationSpec = tween(600)),
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(top = 80.dp),
        ) {
            // Centering comes from the AnimatedVisibility align. Its 80 dp top padding makes the
            // centered box 80 dp taller, which lowers the grid's center by 40 dp, away from the
            // heading.
            CardsGrid(avatarParts = avatarParts)
        }

        // CTA button with slide-up animation (bottom)
        AnimatedVisibility(
            visible = showCTA,
            enter = slideInVertically(
                initialOffsetY = { it },
                animationSpec = tween(500, easing = FastOutSlowInEasing),
            ) + fadeIn(
                animationSpec = tween(300),
            ),
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.BottomCenter),
        ) {
            // initialOffsetY returns the full height, so the button starts one full height below
            // its resting place. It slides up over 500 ms while fading in over 300 ms.
            CtaButton(onClick = onClick)
        }
    }
}

@Composable
fun GlowEffect(modifier: Modifier = Modifier) {
    // The infinite transition keeps running for as long as GlowEffect stays composed, which is
    // only during phase 1.
    val infiniteTransition = rememberInfiniteTransition(label = "glowTransition")

    // Grows from 113 to 1221 dp in 800 ms, then reverses back. A full pulse therefore takes 1600
    // ms, and at its peak the glow can extend past the screen.
    val glowSize by infiniteTransition.animateFloat(
        initialValue = 113f,
        targetValue = 1221f,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "glowSize",
    )

    // fillMaxSize followed by wrapContentSize(Center) lets the glow keep its own animated size
    // while staying centered on screen.
    Box(
        modifier = modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.Center),
    ) {
        Image(
            painter = painterResource(R.drawable.glow),
            contentDescription = null,
            modifier = modifier
                .size(glowSize.dp)
                .alpha(0.8f),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Animates the closed pack. The scale runs from 1 to 1.5 over 0–800 ms, then the image swaps to
 * the opened pack at 800 ms. It then slides 150 dp down from 800 to 1500 ms.
 */
@Composable
fun PackImage(
    type: Rarity.Type?,
    modifier: Modifier,
) {
    var animationStarted by remember { mutableStateOf(false) }
    var showOpenedPack by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // Setting this on the first effect run flips both animation targets, so the scale and
        // offset animations start from their initial values.
        animationStarted = true
        delay(800)
        showOpenedPack = true
    }

    // Pack animation: grow and move downward
    val scale by animateFloatAsState(
        targetValue = if (animationStarted) 1.5f else 1f,
        animationSpec = tween(
            durationMillis = 800,
            easing = OvershootInterpolator(1.2f)::getInterpolation,
        ),
        label = "packScale",
    )

    // delayMillis = 800 makes the downward slide begin only after the scale animation has
    // finished.
    val offsetY by animateDpAsState(
        targetValue = if (animationStarted) 150.dp else 0.dp,
        animationSpec = tween(
            durationMillis = 700,
            delayMillis = 800,
            easing = FastOutSlowInEasing,
        ),
        label = "packOffsetY",
    )

    // Null and every listed rarity map to the same two drawables, so the rarity does not change
    // the picture. Because the when is used as a value it must be exhaustive, so a new Rarity.Type
    // constant needs a branch here.
    val imageRes = when (type) {
        null,
        Rarity.Type.COMMON,
        Rarity.Type.RARE,
        Rarity.Type.EPIC,
        Rarity.Type.LEGENDARY,
            -> {
            if (showOpenedPack) {
                R.drawable.img_pack_opened
            } else {
                R.drawable.img_card_pack
            }
        }
    }

    // The offset moves where the box is placed, while scale only affects drawing around the box's
    // center. The 150 dp drop is therefore not magnified by the 1.5 scale.
    Box(
        modifier = modifier
            .offset(y = offsetY)
            .scale(scale = scale),
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.size(size = 200.dp),
        )
    }
}

/**
 * Parse rarity from string (could be numeric ID or name).
 */
fun parseRarity(value: String?): Rarity.Type? {
    // A null input returns null without calling either lookup.
    if (value == null) return null
    return try {
        // Numeric strings go to fromId, for example "3" becomes fromId(3). Text such as "EPIC", a
        // value with spaces such as " 3", or a number too large for Int all throw
        // NumberFormatException and fall back to fromName.
        val id = value.toInt()
        Rarity.Type.fromId(id)
    } catch (e: NumberFormatException) {
        Rarity.Type.fromName(value)
    }
}
