/*
 * Shows a full-screen extra-life offer for a quest game. It dims the screen, places a heading, the
 * quest title and a progress bar at the top, and puts a mini-mission view with keep-playing and
 * give-up buttons at the bottom. Before drawing anything, it copies mini-mission state from the
 * quest game onto the passed game, so the mini-mission view reads fields set during the same
 * composition. Each callback is nullable, and a null callback makes its button do nothing.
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
import com.galvibex.android.core.model.MiniMissions
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.QuestGameObject
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.view.button.ButtonView

@Composable
fun GameExtraLifeDialog(
    onKeepPlaying: (() -> Unit)?,
    onGiveUp: (() -> Unit)?,
    game: NewGame,
    progress: Int?,
    total: Int?,
    questGame: QuestGameObject
) {
    // if quest game is miniMissions-style, inject them into the game
    if (questGame.isMiniMission()) {
        // This runs on every recomposition, so each pass writes a fresh MiniMissions wrapper into
        // the game. The just-finished flag is set whenever the quest is mini-mission style,
        // whether or not its missions are done.
        val miniMissions = MiniMissions()
        miniMissions.miniMissions = questGame.miniMissions
        game.currentMiniMissions = miniMissions
        game.justFinishedMiniMission = true
    } else {
        // clear previous just finished flags if any
        game.currentMiniMissions = null
        // Both fields are reset together so the game carries no mini-mission state from an earlier
        // quest.
        game.justFinishedMiniMission = false
    }

    // Both child columns set their own alignment, so the TopStart default has no effect on where
    // they sit.
    Box(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.tr_overlay_dark_1)),
        Alignment.TopStart
    ) {
        // The bottom block hugs the bottom edge and leaves 24dp between the mini-mission view and
        // each button group.
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 32.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            val quest = questGame.quest
            val miniMissionsCompleted = questGame.isMiniMission() && questGame.areAllMiniMissionsFinished()

            // With hideProgress and animate both false, the view shows the current progress
            // without any animation.
            MiniMissionView(
                game = game,
                ranking = game?.myScore,
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
                quest = quest,
                hideProgress = false,
                animate = false
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The gem price on this button comes from RemoteConfig under
                // extra_life_set_price_in_gems, with 1 passed as the default.
                Button(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    text = stringResource(id = R.string.text_keep_playing),
                    type = ButtonView.Type.GREEN,
                    state = ButtonView.State.DEFAULT,
                    size = ButtonView.Size.DEFAULT,
                    token = VirtualToken.getGemsInstance(RemoteConfig.getIntValue("extra_life_set_price_in_gems", 1)),
                    onClick = { onKeepPlaying?.invoke() }
                )
            }

            // The give-up button is transparent and tinted, so it reads as secondary to the green
            // keep-playing button.
            Button(
                modifier = Modifier.padding(horizontal = 32.dp),
                text = stringResource(id = R.string.text_give_up),
                type = ButtonView.Type.TRANSPARENT,
                size = ButtonView.Size.DEFAULT,
                state = ButtonView.State.DEFAULT,
                tintColorRes = R.color.cta_text_5,
                onClick = { onGiveUp?.invoke() }
            )
        }

        // This column is drawn after the bottom block, so it sits on top of it if the two overlap
        // on short screens.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 28.dp)
                .wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.text_almost_there),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .wrapContentSize(),
                style = getTextDisplay2Gold()
            )

            // The spacer adds to the column's own 8dp gap, which leaves 16dp between the heading
            // and the title.
            Spacer(modifier = Modifier.height(8.dp))

            // A null progress or total is shown as 0, so a missing value gives 0 of 0 rather than
            // failing.
            QuestTitle(
                quest = questGame,
                progress = progress ?: 0,
                total = total ?: 0
            )

            Spacer(modifier = Modifier.height(8.dp))

            // This bar reads questGame.questProgress rather than the progress parameter. A null
            // value draws an empty bar across the fixed 144 by 10dp size.
            customProgressBarGradient(
                modifier = Modifier.size(144.dp, 10.dp),
                progress = questGame.questProgress.value ?: 0,
                colors = listOf(
                    colorResource(id = R.color.cta_red_n_start),
                    colorResource(id = R.color.cta_red_n_end)
                ),
                backgroundColor = colorResource(id = R.color.main_bg_21)
            )
        }
    }
}
