/*
 * Draws the full-screen dark overlay shown when a game ends in failure. Before any layout, it
 * copies the quest's mini-mission state onto the shared NewGame. It then stacks three children
 * inside one Box: an optional streak panel in the centre, a bottom column with the mission view
 * and action buttons, and a top column with a heading, the quest title and a progress bar. The
 * result of qgo.isMiniMission() decides the game fields, whether the streak panel and the
 * change-game button appear, and which heading string is used. A null callback turns its button
 * into a no-op.
 */
package com.galvibex.android.app.compose.view.game

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.compose.view.draw.customProgressBarGradient
import com.galvibex.android.app.compose.view.signpost.MiniMissionView
import com.galvibex.android.app.compose.view.streak.StreakPanelWithChests
import com.galvibex.android.core.model.MiniMissions
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.QuestGameObject
import com.galvibex.android.app.model.Streak
import com.galvibex.android.app.view.button.ButtonView

@Composable
fun GameOverFailed(
    onPlayAgain: (() -> Unit)?,
    onChangeGame: (() -> Unit)?,
    game: NewGame,
    questIndex: Int?,
    questTotal: Int?,
    qgo: QuestGameObject,
    streak: Streak?,
    isStreakHidden: Boolean,
) {
    // Runs on every recomposition and writes onto the shared game object. It must come before
    // MiniMissionView below, which receives that same game.
    if (qgo.isMiniMission()) {
        // A new MiniMissions holder is built on every pass through this branch, and its list is
        // taken from qgo.miniMissions.
        val miniMissions = MiniMissions()
        miniMissions.miniMissions = qgo.miniMissions
        game.currentMiniMissions = miniMissions
        game.justFinishedMiniMission = true
    } else {
        // Resetting both fields keeps mini-mission data that an earlier quest left on this shared
        // game from reaching MiniMissionView.
        game.currentMiniMissions = null
        game.justFinishedMiniMission = false
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.tr_overlay_dark_1)),
        contentAlignment = Alignment.TopStart
    ) {
        // The panel appears only when a streak exists, the streak is active and the quest is a
        // mini mission. If any one of these fails, only the two columns are drawn.
        if (streak != null && streak.active && qgo.isMiniMission()) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(alignment = Alignment.Center)
                    .padding(bottom = 100.dp),
                contentAlignment = Alignment.TopStart
            )
            {
                // A hidden streak draws the panel expanded, with its chests.
                StreakPanelWithChests(
                    streak.currentStreak,
                    streak.maxStreak,
                    showChests = isStreakHidden,
                    animationDelayMs = 1000L,
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 52.dp)
                .align(alignment = Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val q = qgo.quest
                // isE is true only for a mini mission whose mini missions are all finished. A
                // plain quest always gives false. It goes in as the fifth argument, together with
                // a fixed false.
                val isE = qgo.isMiniMission() && qgo.areAllMiniMissionsFinished()
                MiniMissionView(
                    game,
                    questIndex,
                    Modifier.padding(
                        horizontal = 32.dp,
                        vertical = 24.dp
                    ),
                    q,
                    isE,
                    false
                )

                // This button is always shown. When onPlayAgain is null, a tap does nothing.
                Button(
                    modifier = Modifier
                        .padding(horizontal = 32.dp),
                    text = stringResource(R.string.text_play_again),
                    type = ButtonView.Type.GREEN,
                    size = ButtonView.Size.DEFAULT,
                    state = ButtonView.State.DEFAULT,
                    onClick = { onPlayAgain?.invoke() },
                )

                // The change-game button only appears for mini missions. Other quests offer play
                // again only.
                if (qgo.isMiniMission()) {
                    Button(
                        modifier = Modifier
                            .padding(horizontal = 32.dp),
                        text = stringResource(R.string.text_change_game),
                        type = ButtonView.Type.TRANSPARENT,
                        size = ButtonView.Size.DEFAULT,
                        state = ButtonView.State.DEFAULT,
                        tintColorRes = R.color.cta_text_5,
                        onClick = { onChangeGame?.invoke() },
                    )
                }
            }
        }

        Column (
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 28.dp)
                .wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(
                8.dp,
                Alignment.Top,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A mini mission uses the text_almost_there heading. Every other quest uses
            // text_mission_reward_await.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .wrapContentSize(),
                text = stringResource(
                    if (qgo.isMiniMission()) R.string.text_almost_there else R.string.text_mission_reward_await
                ),
                style = getTextDisplay2Gold()
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A null index or total is shown as 0. For example, questIndex null with questTotal 5
            // passes progress 0 and total 5.
            QuestTitle(
                quest = qgo,
                progress = questIndex ?: 0,
                total = questTotal ?: 0
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A null value gives 0.
            val progress = qgo.questProgress.value ?: 0
            // Draws a 144 by 10 dp bar for the quest progress value. It fills with the red
            // gradient pair over the main_bg_21 background colour.
            customProgressBarGradient(
                Modifier
                    .size(width = 144.dp, height = 10.dp),
                progress,
                listOf(colorResource(R.color.cta_red_n_start), colorResource(R.color.cta_red_n_end)),
                colorResource(R.color.main_bg_21)
            )
        }
    }
}
