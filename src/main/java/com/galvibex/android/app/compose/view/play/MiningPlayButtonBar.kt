/*
 * Draws a bottom bar of three controls in one row: a town bubble on the left, a central play or
 * claim button in the middle, and a draws bubble on the right. The two side bubbles are built with
 * SmallBubble. MiningPlayButtonBar keeps local state for the two tooltips and for the draws
 * highlight. It uses the tooltip resource ids both to decide whether each tooltip exists and to
 * choose which bubble widens. Tapping a locked side bubble shows its tooltip for two seconds
 * through a coroutine in the composition scope, while tapping an unlocked one calls the matching
 * callback. The centre button pulses while a StateFlow is true, through an Animatable scale
 * applied in a graphics layer.
 */
package com.galvibex.android.app.compose.view.play

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextFootnote1
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.ButtonBackground
import com.galvibex.android.app.compose.view.streak.StreakWithNumber
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.app.view.button.ButtonView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Both tooltip ids use -2 to mean no tooltip. A negative missionCount hides the mission line.
 * Streak styling only appears when streakDays is above one and the bar is not in claim mode.
 */
@Composable
fun MiningPlayButtonBar(
    isClaim: Boolean,
    missionCount: Int,
    streakDays: Int,
    isLuckyDraw: Boolean,
    isDrawsHighlighted: Boolean,
    isUnlocked: Boolean,
    redBadgeCount: Int,
    tooltipTextRes: Int,
    drawsTooltipTextRes: Int,
    avatarUrl: String?,
    pulsing: StateFlow<Boolean>,
    onClick: () -> Unit,
    onMiningClick: () -> Unit,
    onDrawsClick: () -> Unit
) {
    // Both tooltip flags start hidden and only become true when a locked bubble is tapped.
    val showMiningTooltip = remember { mutableStateOf(false) }
    val showDrawsTooltip = remember { mutableStateOf(false) }
    // Because remember has no key, this is seeded once from isDrawsHighlighted, and later values
    // of the parameter do not reach it while the bar stays composed. Only a tap on an unlocked
    // draws bubble changes it.
    val isDrawsHighlightedState = remember { mutableStateOf(isDrawsHighlighted) }
    // Coroutines launched here are cancelled when the bar leaves composition, so a pending hide
    // timer cannot outlive the bar.
    val scope = rememberCoroutineScope()
    // -2 marks a missing tooltip
    val hasMiningTooltip = tooltipTextRes != -2
    val hasDrawsTooltip = drawsTooltipTextRes != -2
    val bubbleWidth = 78.dp
    val miningWidth = when {
        hasMiningTooltip && !hasDrawsTooltip -> bubbleWidth * 2
        !hasMiningTooltip && hasDrawsTooltip -> 0.dp
        else -> bubbleWidth
    }
    val drawsWidth = when {
        hasMiningTooltip && !hasDrawsTooltip -> 0.dp
        !hasMiningTooltip && hasDrawsTooltip -> bubbleWidth * 2
        else -> bubbleWidth
    }
    // Exactly one bubble widens, and only when it alone has a tooltip. For example, with a valid
    // tooltipTextRes and drawsTooltipTextRes = -2, the town bubble is 156dp with a 128dp
    // background, and the draws bubble stays at 78dp. When both tooltips or neither are present,
    // both bubbles stay at 78dp.
    val expandMining = hasMiningTooltip && !hasDrawsTooltip
    val expandDraws = hasDrawsTooltip && !hasMiningTooltip

    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The tooltip is composed only when its id is not -2, so stringResource is never
            // called with the marker value.
            if (hasMiningTooltip) {
                AnimatedVisibility(
                    visible = showMiningTooltip.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    SmallTooltip(stringResource(tooltipTextRes))
                }
            }
            SmallBubble(
                modifier = Modifier.width(if (expandMining) bubbleWidth * 2 else bubbleWidth),
                type = ButtonView.Type.GOLD,
                imageResId = R.drawable.img_town,
                labelResId = R.string.text_town,
                badgeResId = when {
                    // An unlocked bubble with a positive count gets the red badge. An unlocked
                    // bubble with zero or a negative count gets no badge. A locked bubble gets the
                    // lock badge whatever the count.
                    isUnlocked && redBadgeCount > 0 -> R.drawable.img_red_badge
                    isUnlocked -> null
                    else -> R.drawable.img_lock_new
                },
                enabled = isUnlocked,
                badgeAlignment = Alignment.TopEnd,
                expanded = expandMining,
                onClick = remember(isUnlocked, onMiningClick, scope) {
                    {
                        // The lambda is remembered with keys isUnlocked, onMiningClick and scope,
                        // so it is rebuilt when any of them changes. The tooltip state object is
                        // the same across recompositions, so it needs no key.
                        if (isUnlocked) {
                            onMiningClick()
                        } else {
                            showMiningTooltip.value = true
                            // Every locked tap starts its own two-second timer, and the first
                            // timer to finish hides the tooltip. For example, taps at 0s and 1.5s
                            // hide it at 2s.
                            scope.launch {
                                delay(2000)
                                showMiningTooltip.value = false
                            }
                        }
                    }
                }
            )
        }
        // Collecting with initial = false means the first frame is drawn unscaled before the
        // flow's value is read.
        val pulsingFlow = pulsing.collectAsState(initial = false)
        val scale = remember { Animatable(1f) }
        // When the value turns true, scale moves between 1 and 0.94, reversing every 900ms with no
        // end. When it turns false, the running effect is cancelled, which stops the animation,
        // and snapTo returns scale to 1 at once.
        LaunchedEffect(pulsingFlow.value) {
            if (pulsingFlow.value) {
                scale.animateTo(
                    0.94f,
                    infiniteRepeatable(
                        tween(900),
                        repeatMode = RepeatMode.Reverse
                    )
                )
            } else {
                scale.snapTo(1f)
            }
        }
        // weight(1F) gives this button all the width left after the two side columns and the 8dp
        // gaps. Its 4dp bottom padding lines it up with the bottom padding inside the bubbles.
        Box(
            modifier = Modifier
                .weight(1F)
                .height(78.dp)
                .padding(top = 2.dp, bottom = 4.dp)
                .graphicsLayer {
                    // Reading scale.value inside the layer block applies the pulse at draw time.
                    // Because graphicsLayer comes before shadow and clip, the shadow and the
                    // rounded clip shrink with the pulse.
                    scaleX = scale.value
                    scaleY = scale.value
                }
                .shadow(2.dp, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .clickEffect(onClick)
        ) {
            // The background only paints; its own click is turned off and given an empty handler.
            // Taps go through clickEffect(onClick) on the enclosing Box.
            ButtonBackground(
                when {
                    // Claim takes precedence over streak. For example, isClaim true with
                    // streakDays 5 gives GOLD, isClaim false with streakDays 5 gives STREAK, and a
                    // streak of 1 or 0 gives GREEN.
                    isClaim -> ButtonView.Type.GOLD
                    streakDays > 1 -> ButtonView.Type.STREAK
                    else -> ButtonView.Type.GREEN
                },
                ButtonView.Size.DEFAULT,
                ButtonView.State.DEFAULT,
                enabled = false,
                onClick = {}
            )
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(id = if (isClaim) R.string.button_claim else R.string.text_play),
                        style = getTextHeadline2().copy(
                            shadow = Shadow(
                                color = colorResource(R.color.black_35_percent),
                                offset = Offset(0f, 3f),
                                blurRadius = 1f
                            )
                        ),
                        color = colorResource(id = R.color.cta_text_5),
                    )
                    // A missionCount of 0 still shows the line, and only a negative count hides
                    // it.
                    if (!isClaim && missionCount >= 0) {
                        // The text is white on the streak background and body_text_1 otherwise,
                        // both at 64% alpha.
                        Text(
                            text = stringResource(
                                id = R.string.text_mission_x,
                                missionCount
                            ),
                            style = getTextHeadline4(),
                            color = colorResource(id = if (streakDays > 1) R.color.white else R.color.body_text_1)
                                .copy(alpha = 0.64F)
                        )
                    }
                }
                // In claim mode a 44dp image sits to the right of the text. It loads the avatar
                // through Coil when the URL is non-empty, and shows the chest drawable when the
                // URL is null or empty.
                if (isClaim) {
                    if (avatarUrl.isNullOrEmpty()) {
                        Image(
                            painter = painterResource(R.drawable.img_chest_new),
                            contentDescription = null,
                            modifier = Modifier.size(44.dp),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        Image(
                            painter = rememberAsyncImagePainter(avatarUrl),
                            contentDescription = null,
                            modifier = Modifier.size(44.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
            // This uses the same condition that picks the STREAK background, so the streak number
            // only appears on that style. It is pinned to the right edge over the text row.
            if (streakDays > 1 && !isClaim) {
                Box(
                    Modifier
                        .align(Alignment.CenterEnd)
                        .size(64.dp)
                ) {
                    StreakWithNumber(Modifier.fillMaxSize(), number = streakDays)
                }
            }
        }
        // This column mirrors the town column: draws availability comes from isLuckyDraw, and the
        // highlight state drives the badge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (hasDrawsTooltip) {
                AnimatedVisibility(
                    visible = showDrawsTooltip.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    SmallTooltip(stringResource(drawsTooltipTextRes))
                }
            }
            SmallBubble(
                modifier = Modifier.width(if (expandDraws) bubbleWidth * 2 else bubbleWidth),
                type = if (isLuckyDraw) ButtonView.Type.PURPLE else ButtonView.Type.GOLD,
                imageResId = R.drawable.img_lucky_draw_icon,
                labelResId = R.string.text_earn,
                badgeResId = when {
                    // The red badge needs the draw to be unlocked and still highlighted. A locked
                    // draw always shows the lock, and an unlocked draw that is not highlighted
                    // shows no badge.
                    isLuckyDraw && isDrawsHighlightedState.value -> R.drawable.img_red_badge
                    !isLuckyDraw -> R.drawable.img_lock_new
                    else -> null
                },
                enabled = isLuckyDraw,
                badgeAlignment = Alignment.TopStart,
                expanded = expandDraws,
                onClick = remember(isLuckyDraw, onDrawsClick, scope) {
                    {
                        if (isLuckyDraw) {
                            // Clearing the highlight removes the red badge on the next
                            // recomposition, and it stays cleared for the life of this
                            // composition.
                            isDrawsHighlightedState.value = false
                            onDrawsClick()
                        } else {
                            showDrawsTooltip.value = true
                            scope.launch {
                                delay(2000)
                                showDrawsTooltip.value = false
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Stacks several layers in a 78dp-high tappable box whose width comes from the caller's modifier.
 * A 56dp-high background is pinned to the bottom. On top of it sits a column with a 52dp icon and
 * a label, starting at the top of the box, so the icon rises above the background. An optional
 * 24dp badge sits at the caller's alignment. When enabled is false, the background uses the
 * DISABLED state and the icon is drawn in grayscale.
 */
@Composable
fun SmallBubble(
    modifier: Modifier,
    type: ButtonView.Type,
    imageResId: Int,
    labelResId: Int,
    badgeResId: Int?,
    enabled: Boolean,
    badgeAlignment: Alignment,
    expanded: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(78.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickEffect(onClick)
    ) {
        // The background is 56dp wide, or 128dp when expanded, and is centred at the bottom. This
        // leaves the remaining height of the 78dp box free for the overhanging icon.
        Box(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .height(56.dp)
                .width(if (expanded) 128.dp else 56.dp)
                .align(Alignment.BottomCenter)
                .shadow(2.dp, RoundedCornerShape(16.dp))
        ) {
            // The state argument only changes the look. The background's own click stays off, and
            // taps are handled by clickEffect on the outer box, which runs whether or not the
            // bubble is enabled.
            ButtonBackground(
                type,
                ButtonView.Size.DEFAULT,
                if (enabled) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
                enabled = false,
                onClick = {}
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(imageResId),
                contentDescription = null,
                modifier = Modifier.size(52.dp),
                // Locked bubbles are shown in grayscale
                colorFilter = if (enabled) {
                    null
                } else {
                    ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                }
            )
            // The label is white on the listed background types and dark_gunmetal on every other
            // type, including GOLD.
            Text(
                text = stringResource(labelResId),
                color = colorResource(
                    when (type) {
                        ButtonView.Type.PURPLE,
                        ButtonView.Type.GREEN,
                        ButtonView.Type.BLUE,
                        ButtonView.Type.PAYPAL,
                        ButtonView.Type.STREAK -> R.color.white
                        else -> R.color.dark_gunmetal
                    }
                ),
                style = getTextFootnote1()
            )
        }
        // The badge uses a top padding of 12dp, with 4dp on the sides. The caller decides the
        // corner: TopEnd for the town bubble and TopStart for the draws bubble.
        if (badgeResId != null) {
            Image(
                painter = painterResource(badgeResId),
                contentDescription = null,
                modifier = Modifier
                    .align(badgeAlignment)
                    .padding(start = 4.dp, top = 12.dp, end = 4.dp)
                    .size(24.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.Transparent)
            )
        }
    }
}
