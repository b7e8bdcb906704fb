/*
 * Renders a tappable game card with the game's image, name, a score line, a mini-mission progress
 * bar and an achieved/total ticket count. GameMiniMiniMissions walks the game's mini-missions once
 * to total the ticket rewards and find the first unachieved mission. It then lays out the card and
 * hands game.currentMiniMissions to MiniMissionProgressBar2. The bar measures its own width after
 * layout and keeps it in remembered state, so the filled length drawn on the first pass falls back
 * to a fixed 56dp. Tapping the card and pressing the play button both send the game to the same
 * callback.
 */
package com.galvibex.android.app.compose.view.game

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody4
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextCaption4
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.compose.view.signpost.MiniMissionDot
import com.galvibex.android.core.model.MiniMission
import com.galvibex.android.core.model.MiniMissions
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView

/**
 * The score label and value depend on whether an unachieved mission exists, and the ticket counter
 * shows achieved over total. Every value is recomputed from the game on each recomposition.
 */
@Composable
@Preview
fun GameMiniMiniMissions(callback: ((NewGame) -> Unit)?, game: NewGame) {
    // A null mission set becomes an empty list. Both ticket totals then stay 0 and
    // inProgressMission stays null, so the header shows the high-score label.
    val miniMissions = game.currentMiniMissions?.miniMissions ?: listOf()

    // These are plain locals, not Compose state; they only feed the layout below during this
    // composition.
    var inProgressMission: MiniMission? = null
    var totalTickets = 0
    var achievedTickets = 0

    // A missing reward counts as 0 tickets. Example: rewards 5, 10 and 20 with only the first
    // achieved give totalTickets 35, achievedTickets 5, and the second mission as
    // inProgressMission.
    miniMissions.forEach { mm ->
        totalTickets += mm.reward?.ticketsCount ?: 0
        if (mm.achieved) {
            achievedTickets += mm.reward?.ticketsCount ?: 0
        } else if (inProgressMission == null) {
            inProgressMission = mm;
        }
    }


    // The whole card is clickable. With a null callback the tap does nothing.
    Column(modifier = Modifier
        .clickable {
            callback?.invoke(game)
        }
        .fillMaxWidth()
        .wrapContentHeight()
        .background(colorResource(R.color.main_bg_1), RoundedCornerShape(16.dp))
        .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {


        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {
            Row(modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top) {
                Image(
                    painter = rememberAsyncImagePainter(game.image),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(12.dp))
                )
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = game.name ?: "",
                        color = colorResource(id = R.color.body_text_4),
                        textAlign = TextAlign.Center,
                        style = getTextCaption4()
                    )
                    Row(modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        // When no mission is in progress (all achieved, or none at all), the label
                        // is the high-score text with a colon appended; otherwise it is the plain
                        // score text.
                        Text(
                            text = if (inProgressMission == null) stringResource(id = R.string.text_highscore)+":" else stringResource(id = R.string.text_score),
                            color = colorResource(id = R.color.body_text_1),
                            style = getTextBody4(),
                        )
                        // Shows the in-progress mission's minScore when that mission and its value
                        // exist, and falls back to game.myScore in every other case.
                        Text(
                            text = Utility.formatScore(score = inProgressMission?.minScore ?: game.myScore),
                            color = colorResource(id = R.color.body_text_18),
                            style = getTextCaption2(),
                        )
                    }
                    Text(
                        text = stringResource(id = R.string.text_points),
                        color = colorResource(id = R.color.body_text_1),
                        style = getTextBody4(),
                    )
                }
            }

            // The icon-only play button calls the same callback as a tap on the card.
            Button(
                modifier = Modifier
                    .wrapContentSize()
                    .size(40.dp),
                text = "",
                type = ButtonView.Type.GREEN,
                size = ButtonView.Size.MEDIUM,
                startIconRes = R.drawable.ic_play,
                onClick = {
                    callback?.invoke(game)
                },
            )
        }


        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically) {

            // weight(1f) gives the bar whatever width the ticket counter leaves in the row.
            MiniMissionProgressBar2(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
                missions = game.currentMiniMissions
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                // Achieved tickets and, in the next Text, the total are formatted by
                // Utility.formatNumber, which also receives the 100000 argument.
                Text(
                    text = Utility.formatNumber(achievedTickets, 100000),
                    color = colorResource(id = R.color.body_text_4),
                    textAlign = TextAlign.End,
                    style = getTextHeadline4()
                )
                Text(
                    text = "/"+Utility.formatNumber(totalTickets, 100000),
                    color = colorResource(id = R.color.body_text_1),
                    textAlign = TextAlign.End,
                    style = getTextHeadline4()
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_ticket),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
        }

    }
}

/**
 * Draws a 16dp rounded track with a filled segment up to the last achieved mission, plus a row of
 * dots with one per mission laid over it.
 */
@Composable
fun MiniMissionProgressBar2(modifier: Modifier = Modifier, missions: MiniMissions?) {
    // A null mission set is drawn as four default MiniMission placeholders, so the bar still shows
    // four dots.
    val miniMissions = missions?.miniMissions ?: listOf(MiniMission(), MiniMission(), MiniMission(), MiniMission())
    // Is -1 when no mission is achieved. The fill width, its colour and its content below all
    // branch on that value.
    val lastAchievedIndex = miniMissions.indexOfLast { it.achieved }
    // Example: four missions with the last achieved at index 2 give 2 / 3 ≈ 0.667. This value is
    // only used when lastAchievedIndex is at least 0.
    val progress = lastAchievedIndex.toFloat() / (miniMissions.size - 1).toFloat()

    Box(modifier = modifier.height(16.dp),
        contentAlignment = Alignment.TopStart) {


        // The width is remembered so it survives recomposition. It is 0 until onGloballyPositioned
        // reports the measured track width, and that write triggers a recomposition with the real
        // value.
        val containerWidth = remember { mutableStateOf(0f) }
        val density = LocalDensity.current
        // Same 56dp as the fallback width, converted to pixels so it can be combined with the
        // measured pixel width.
        val firstPointPx = with(density) { 56.dp.toPx() }


        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .align(Alignment.Center)
                .background(colorResource(id = R.color.tr_bg_6), RoundedCornerShape(100.dp))
                .onGloballyPositioned { coordinates ->
                    containerWidth.value = coordinates.size.width.toFloat()
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // Example at density 3: track 600px, first point 168px, progress 2/3 gives (600 − 168)
            // × 2/3 + 168 = 456px, which is then converted back to dp.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(
                        with(density) {
                            // The bar starts at the first point and grows over the rest of the measured width
                            if (lastAchievedIndex >= 0 && containerWidth.value > 0f) {
                                ((containerWidth.value - firstPointPx) * progress + firstPointPx).toDp()
                            } else {
                                // Used when nothing is achieved or before the track has been
                                // measured.
                                56.dp
                            }
                        }
                    )
                    .background(
                        if (lastAchievedIndex == -1) colorResource(id = R.color.transparent)
                        else Color(0xFF276B18),
                        RoundedCornerShape(100.dp)
                    ),

                contentAlignment = Alignment.TopStart,
            ) {

                // With nothing achieved the transparent 56dp segment holds only the no-mission
                // icon; otherwise it is filled with a gradient.
                if (lastAchievedIndex == -1) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_no_minimission),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                } else {
                    // The gradient runs vertically from y 0 to 40px. The 1dp bottom padding leaves
                    // a strip of the solid green segment showing under it.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 1.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    colorResource(id = R.color.cta_green_n_start),
                                    colorResource(id = R.color.cta_green_n_end)
                                ),
                                start = Offset(0.0f, 0.0f),
                                end = Offset(0.0f, 40.0f)
                            ),
                            shape = RoundedCornerShape(100.dp)
                        ))
                }
            }

        }

        // The dots row is drawn on top of the track. SpaceBetween together with the weighted
        // spacers spreads the dots evenly across the padded width.
        Row(
            modifier =  Modifier
                .fillMaxSize()
                .padding(start = 38.dp, end = 3.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A dot gets true only when its index is strictly below lastAchievedIndex. Example:
            // with the last achieved at index 2, dots 0 and 1 get true and dots 2 and 3 get false.
            miniMissions.forEachIndexed { _index, mm ->
                MiniMissionDot(
                    mm, _index < lastAchievedIndex, R.color.icon_bg_11
                )
                // A spacer goes only between dots, never after the last one, so the final dot sits
                // at the end padding.
                if (_index < miniMissions.size - 1){
                    Spacer(Modifier.weight(1f))
                }
            }
            // An empty but non-null mission list would otherwise draw no dots, so one dot with a
            // null mission is drawn instead.
            if (miniMissions.isEmpty()) {
                MiniMissionDot(
                    null, false, R.color.icon_bg_11
                )
            }
        }

    }
}
