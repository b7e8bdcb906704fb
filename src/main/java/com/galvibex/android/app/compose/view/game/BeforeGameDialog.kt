/*
 * Shows the pre-game overlay for a quest: a dimmed full-screen backdrop, a title block pinned to
 * the top, and a mission panel with action buttons pinned to the bottom. Before drawing, it copies
 * the quest's mini-missions into the NewGame and raises that object's justFinishedMiniMission
 * flag, then lowers the flag once the content has been emitted. The title, button label and top
 * widget depend on whether the quest is a mini-mission with all mini-missions finished, on the
 * play count (null counts as zero) and on showChangeGame.
 */
package com.galvibex.android.app.compose.view.game

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.compose.view.common.ButtonBackground
import com.galvibex.android.app.compose.view.common.BasicCountdownTimer
import com.galvibex.android.app.compose.view.signpost.MiniMissionView
import com.galvibex.android.core.model.MiniMissions
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.QuestGameObject
import com.galvibex.android.app.model.Streak
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.view.button.ButtonView

@Composable
fun BeforeGameDialog(
    onPlay: (() -> Unit)?,
    onChangeGame: (() -> Unit)?,
    game: NewGame,
    playCount: Int?,
    gameObject: QuestGameObject,
    showChangeGame: Boolean,
    streak: Streak?
) {
    // Runs on every composition and writes into the shared game object, so MiniMissionView below,
    // which receives game, sees the current mini-missions; a quest that is not a mini-mission
    // clears any mini-missions left from an earlier one.
    if (gameObject.isMiniMission()) {
        val miniMissions = MiniMissions()
        miniMissions.miniMissions = gameObject.miniMissions
        game.currentMiniMissions = miniMissions
        game.justFinishedMiniMission = true
    } else {
        game.currentMiniMissions = null
        game.justFinishedMiniMission = false
    }

    // Full-screen dimmed backdrop; its two Column children place themselves with align, one at the
    // bottom centre and one at the top centre.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.tr_overlay_dark_1)),
        contentAlignment = Alignment.TopStart
    ) {
        // Bottom block: sits 52dp above the bottom edge and takes only the height of its content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 52.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // True only for a mini-mission quest whose mini-missions are all finished; it
                // switches on the panel's animation.
                val showNextMission =
                    gameObject.isMiniMission() && gameObject.areAllMiniMissionsFinished()
                val quest = gameObject.quest
                MiniMissionView(
                    game = game,
                    ranking = game.myScore,
                    modifier = Modifier.padding(
                        start = 32.dp,
                        end = 32.dp,
                        top = 24.dp,
                        bottom = 24.dp
                    ),
                    quest = quest,
                    hideProgress = false,
                    animate = showNextMission
                )

                // Label depends on play count: null or 0 gives the play text, while a count such
                // as 2 gives the play-again text; the click does nothing if onPlay is null.
                Button(
                    modifier = Modifier.padding(start = 32.dp, end = 32.dp),
                    text = stringResource(if ((playCount ?: 0) == 0) R.string.text_play else R.string.text_play_again),
                    type = ButtonView.Type.GREEN,
                    size = ButtonView.Size.DEFAULT,
                    state = ButtonView.State.DEFAULT,
                    onClick = {
                    onPlay?.invoke()
                }
                )

                // Kotlin binds && tighter than ||, so this reads (played at least once and
                // mini-mission) or all mini-missions finished or showChangeGame; e.g. playCount 3
                // on a non-mini-mission quest with nothing finished and showChangeGame false hides
                // the button.
                if ((playCount ?: 0) > 0 && gameObject.isMiniMission() || gameObject.areAllMiniMissionsFinished() || showChangeGame) {
                    Button(
                        modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 12.dp),
                        text = stringResource(R.string.text_change_game),
                        type = ButtonView.Type.TRANSPARENT,
                        size = ButtonView.Size.DEFAULT,
                        state = ButtonView.State.DEFAULT,
                        tintColorRes = R.color.cta_text_5,
                        onClick = {
                        onChangeGame?.invoke()
                    }
                    )
                }
            }
        }
        // Top block, 28dp below the top edge and centred, holding the title and then either the
        // quest title or the reset countdown.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 28.dp)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Picks the title: play-mission unless the quest is a mini-mission with all
            // mini-missions finished; in that case playCount null or 0 gives push-your-score, and
            // any higher count gives great-game.
            val titleTextId: Int =
                if (!gameObject.isMiniMission() || !gameObject.areAllMiniMissionsFinished()) R.string.text_play_mission else (if ((playCount
                        ?: 0) == 0
                ) R.string.text_push_your_score else R.string.text_great_game)

            Text(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .wrapContentSize(),
                text = stringResource(id = titleTextId),
                style = getTextDisplay2Gold()
            )
            // Uses the same test as the title's first branch, so the quest title appears exactly
            // when the play-mission title does; otherwise a pill counting down to the next
            // missions reset is shown.
            if (!gameObject.isMiniMission() || !gameObject.areAllMiniMissionsFinished()) {
                Spacer(modifier = Modifier.height(8.dp))
                QuestTitle(gameObject)
            } else {
                Spacer(modifier = Modifier.height(16.dp))

                // IntrinsicSize.Min makes the pill as narrow as its contents allow at a fixed 24dp
                // height; the background is declared first so the Row is drawn over it.
                Box(
                    modifier = Modifier.width(IntrinsicSize.Min).height(24.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    ButtonBackground(
                        ButtonView.Type.BLUE,
                        ButtonView.Size.SMALL,
                        ButtonView.State.DEFAULT,
                        32f.dp,
                        false
                    ) {}
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(6.dp, 3.dp, 6.dp, 5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally)
                    ) {
                        Text(
                            modifier = Modifier
                                .align(alignment = Alignment.CenterVertically)
                                .wrapContentSize(),
                            text = stringResource(id = R.string.text_new_missions),
                            color = colorResource(id = R.color.white),
                            style = getTextCaption2()
                        )

                        // The time left until the reset timestamp that the countdown runs toward.
                        val resetTimestamp = DateUtils.millisUntil(gameObject.nextMissionsResetTimestamp)

                        // Counts down from the remaining milliseconds computed above; the minimum
                        // width keeps the timer at least 104dp wide whatever its text.
                        BasicCountdownTimer(
                            modifier = Modifier.defaultMinSize(minWidth = 104.dp),
                            color = R.color.white,
                            durationMillis = resetTimestamp,
                            textStyle = getTextCaption2(),
                            showIcon = false
                        )
                    }
                }
            }
        }
    }
    // Lowers the flag raised at the top after the content above has been emitted, so the game
    // object is left with false after every call, mini-mission or not.
    game.justFinishedMiniMission = false
}
