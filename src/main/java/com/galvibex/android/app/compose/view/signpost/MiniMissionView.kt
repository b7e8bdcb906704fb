/*
 * Renders a mini-mission card for a game: a header row with the game's image and name, a reward or
 * high-score block on the right, and optionally a progress bar below. MiniMissionView picks the
 * right-hand block from whether a quest is given and whether every mini mission is achieved. It
 * adds MiniMissionProgressBar2 only when there is no quest and the game just finished a mini
 * mission that does not complete the set. The bar stacks a gold track, a green fill whose width is
 * an animated fraction, and a row of MiniMissionDot2 markers, one per mission in equal slots.
 */
package com.galvibex.android.app.compose.view.signpost

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody4
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.compose.view.common.ButtonBackground
import com.galvibex.android.core.model.MiniMission
import com.galvibex.android.core.model.MiniMissions
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.Quest
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView

/**
 * Draws one 15dp marker. An achieved mission shows a tinted check, or an empty box of the same
 * size when placeholder is set, so the slot keeps its width. A null or unachieved mission shows a
 * filled circle in the given color resource.
 */
@Composable
fun MiniMissionDot2(
    mission: MiniMission?,
    placeholder: Boolean = false,
    color: Int = R.color.icon_6
) {
    // Comparing with true makes a null mission fall into the unachieved branch.
    if (mission?.achieved == true) {
        if (placeholder) {
            Box(modifier = Modifier.size(15.dp))
        } else {
            Image(
                painter = painterResource(R.drawable.ic_ok_bold),
                contentDescription = null,
                modifier = Modifier.size(15.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.icon_5))
            )
        }
    } else {
        // Padding is applied before background, so the circle is 15 - 2 × 3.5 = 8dp wide inside a
        // 15dp slot.
        Box(
            modifier = Modifier
                .size(15.dp)
                .padding(3.5.dp)
                .background(colorResource(color), CircleShape)
        )
    }
}

@Composable
fun MiniMissionProgressBar2(
    missions: MiniMissions?,
    animate: Boolean
) {
    // A null missions object falls back to five default-constructed missions, so the bar still
    // lays out five slots.
    val items = missions?.miniMissions ?: List(5) { MiniMission() }

    // This is -1 when nothing is achieved. Progress follows the position of the last achieved
    // mission, not how many are achieved.
    val lastAchievedMission = items.indexOfLast { it.achieved }
    val shouldAnimate = animate && lastAchievedMission >= 0
    // For example, 5 items with the last achieved at index 2 give 3 / 5 = 0.6. An empty list gives
    // 0 and avoids dividing by zero.
    val targetProgress = if (items.isEmpty()) 0f else (lastAchievedMission + 1).toFloat() / items.size
    // When animating, the start is one step back: index 2 of 5 gives 2 / 5 = 0.4, so the bar moves
    // from 0.4 to 0.6. Index 0 gives 0.
    val initialProgress = if (shouldAnimate) {
        if (lastAchievedMission > 0) lastAchievedMission / items.size.toFloat() else 0f
    } else {
        targetProgress
    }

    // remember has no keys, so this state takes initialProgress only on first composition. Later
    // values arrive through the effect below.
    val animatedProgress = remember { mutableFloatStateOf(initialProgress) }

    // Starts from the previous progress and moves to the new one when animating
    LaunchedEffect(targetProgress) {
        // The effect restarts only when targetProgress changes, so recompositions that keep the
        // same target do not touch the state.
        if (shouldAnimate) {
            animatedProgress.floatValue = initialProgress
        }
        animatedProgress.floatValue = targetProgress
    }

    // The fill width animates from its current value toward the state value. It uses a 500ms
    // linear tween when animating and snaps at once otherwise.
    val progress = animateFloatAsState(
        targetValue = animatedProgress.floatValue,
        animationSpec = if (shouldAnimate) {
            tween(durationMillis = 500, easing = LinearEasing)
        } else {
            snap()
        },
        label = "progressAnimation"
    )

    Box(modifier = Modifier
        .fillMaxWidth()
        .height(32.dp)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .align(Alignment.Center)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .align(Alignment.Center)
        ) {
            // The gold track is disabled with a no-op click, so it only draws and never handles
            // input.
            ButtonBackground(
                type = ButtonView.Type.GOLD,
                size = ButtonView.Size.SMALL,
                state = ButtonView.State.DEFAULT,
                cornerRadius = 16.dp,
                enabled = false,
                onClick = {}
            )
            // The fill takes progress.value of the full width. The inner padding insets the green
            // background inside the gold track; a fraction of 0 leaves it with no width.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = progress.value)
                    .fillMaxHeight()
                    .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 5.dp)
            ) {
                ButtonBackground(
                    type = ButtonView.Type.GREEN,
                    size = ButtonView.Size.SMALL,
                    state = ButtonView.State.DEFAULT,
                    cornerRadius = 16.dp,
                    enabled = false,
                    onClick = {}
                )
            }

            // The 16dp end padding keeps the last dot clear of the track's rounded right edge.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each slot has weight 1 / size and aligns its dot to its end, so dot i sits near
                // the fill edge at (i + 1) / size. Achieved dots before the last achieved one
                // become empty placeholders. For example, with the last achieved at index 2, slots
                // 0 and 1 are blank and slot 2 shows the check.
                items.forEachIndexed { index, mission ->
                    Box(
                        modifier = Modifier
                            .weight(1f / items.size)
                            .fillMaxHeight()
                            .padding(end = 4.dp, bottom = 3.dp),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        MiniMissionDot2(mission, index < lastAchievedMission)
                    }
                }

                // With no missions, a single unachieved circle stands in, since the loop above
                // draws nothing.
                if (items.isEmpty()) {
                    MiniMissionDot2(null)
                }
            }
        }
    }
}

/**
 * Draws nothing when game is null. Otherwise the quest decides whether the card shows quest or
 * mini-mission information.
 */
@Composable
fun MiniMissionView(
    game: NewGame?,
    ranking: Int?,
    modifier: Modifier,
    quest: Quest?,
    hideProgress: Boolean,
    animate: Boolean
) {
    if (game == null) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // game.image is loaded asynchronously by Coil and cropped into a 48dp rounded
                // square.
                Image(
                    painter = rememberAsyncImagePainter(game.image),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop
                )
                // weight(1f) lets the name take the width left beside the image. A null name shows
                // empty text.
                Text(
                    text = game.name ?: "",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    style = getTextCaption1()
                )
            }

            // With a quest, the right-hand block shows only the quest's ticket reward, and the
            // progress bar below is skipped.
            if (quest != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "+" + Utility.formatNumber(quest.ticketReward),
                        color = Color.White,
                        style = getTextHeadline2()
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_ticket_double),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                }
            } else {
                // High score is shown once every mini mission is achieved
                if (game.currentMiniMissions?.miniMissions?.all { it.achieved } == true) {
                    // The ranking is shown as the high score, and a null ranking shows 0. Negative
                    // spacing pulls the label up under the number.
                    Column(
                        verticalArrangement = Arrangement.spacedBy((-2).dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        Text(
                            text = Utility.formatNumber(ranking ?: 0),
                            color = Color.White,
                            style = getTextHeadline2()
                        )
                        Text(
                            text = stringResource(R.string.text_high_score),
                            color = Color.White.copy(alpha = 0.64f),
                            style = getTextBody4()
                        )
                    }
                } else {
                    // While missions remain, this shows the next mini mission's ticket reward. It
                    // falls back to 0 if any link in the chain is null.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy((-2).dp),
                            horizontalAlignment = Alignment.End
                        ) {
                            Text(
                                text = "+" + Utility.formatNumber(game.currentMiniMissions?.nextMiniMission?.reward?.ticketsCount ?: 0),
                                color = Color.White,
                                style = getTextHeadline2()
                            )
                            Text(
                                text = stringResource(R.string.text_next_reward),
                                color = Color.White.copy(alpha = 0.64f),
                                style = getTextBody4()
                            )
                        }
                        Image(
                            painter = painterResource(R.drawable.ic_ticket_double),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp)
                        )
                    }
                }
            }
        }

        if (quest == null) {
            // The bar shows only right after a mission is finished and when it is not hidden. It
            // also needs the mission list to be null or to hold at least one unachieved mission.
            // An empty or fully achieved list hides it. A null currentMiniMissions still passes,
            // and the bar then lays out its five default slots.
            val showMiniMissionProgress = game.justFinishedMiniMission &&
                    !hideProgress &&
                    (game.currentMiniMissions?.miniMissions?.let {
                        it.isEmpty() || it.all { m -> m.achieved }
                    } != true)

            if (showMiniMissionProgress) {
                MiniMissionProgressBar2(
                    missions = game.currentMiniMissions,
                    animate = animate
                )
            }
        }
    }
}
