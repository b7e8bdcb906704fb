/*
 * Draws a full-screen pause overlay in Compose, with a title pinned to the top and a body anchored
 * to the bottom. The body changes with the dialog state, can show quest mission details, and ends
 * with two action buttons. Sound, dialog state and reward arrive as StateFlows collected into
 * Compose state, so the overlay redraws whenever one of them emits. Before drawing, quest
 * mini-mission data is copied onto the passed game so MiniMissionView reads it. User actions only
 * go out through the nullable callbacks, and none of the flows is changed here, so the caller must
 * push new values back for the view to change.
 */
package com.galvibex.android.app.compose.view.game

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.compose.view.draw.customProgressBarGradient
import com.galvibex.android.app.compose.view.signpost.MiniMissionView
import com.galvibex.android.core.model.MiniMissions
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.QuestGameObject
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.compose.view.common.ClaimingRewardView
import com.galvibex.android.app.view.common.ClaimingRewardView
import com.galvibex.android.app.view.game.dialogs.PausedDialogFragment
import com.galvibex.android.app.view.game.dialogs.PausedDialogFragment.State.CONFIRM_EXIT
import com.galvibex.android.app.view.game.dialogs.PausedDialogFragment.State.DEFAULT
import kotlinx.coroutines.flow.StateFlow

/**
 * Each callback is nullable, and a null callback makes its control do nothing when tapped. With
 * questGameObject left null, no quest title, progress bar or MiniMissionView is drawn, and the
 * second button always reads give up.
 */
@Composable
fun GamePauseDialog(
    onKeepPlaying: (() -> Unit)?,
    onGiveUp: (() -> Unit)?,
    onSoundToggle: ((Boolean) -> Unit)?,
    soundFlow: StateFlow<Boolean>,
    hasLooseLife: Boolean,
    dialogStateFlow: StateFlow<PausedDialogFragment.State>,
    rewardFlow: StateFlow<VirtualToken>,
    hasChestBoxes: Boolean,
    game: NewGame? = null,
    levelNumber: Int? = null,
    questNumber: Int? = null,
    questGameObject: QuestGameObject? = null,
) {
    // Copies the quest's mini-mission state onto game before MiniMissionView reads it further
    // down. Nothing happens when either value is null. The write repeats on every recomposition,
    // so game always matches the latest questGameObject passed in.
    questGameObject?.let {
        game?.let {
            // A mini-mission wraps the quest's list in a fresh MiniMissions. Any other quest
            // clears both fields, so mission data written on an earlier pass does not linger on
            // game.
            if (questGameObject.isMiniMission()) {
                val missions = MiniMissions()
                missions.miniMissions = questGameObject.miniMissions
                game.currentMiniMissions = missions
                game.justFinishedMiniMission = true
            } else {
                game.currentMiniMissions = null
                game.justFinishedMiniMission = false
            }
        }
    }

    // collectAsState on a StateFlow starts from the flow's current value. sound is read through
    // the delegate, while dialogState and reward stay as State objects read by .value at each use.
    val sound: Boolean by soundFlow.collectAsState()
    val dialogState = dialogStateFlow.collectAsState()
    val reward = rewardFlow.collectAsState()

    // Box does not stack its children. The bottom column and the title column place themselves
    // with their own align modifiers and can overlap if the bottom content grows tall.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.tr_overlay_dark_1)),
        contentAlignment = Alignment.TopStart,
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 32.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title's when further down is an expression with no else branch, so it
                // compiles only while DEFAULT and CONFIRM_EXIT are all the states. Adding a state
                // needs a branch both here and there.
                when (dialogState.value!!) {
                    DEFAULT -> Column(
                        modifier = Modifier
                            .padding(horizontal = 32.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 24.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_sound),
                                    contentDescription = "",
                                    modifier = Modifier.size(48.dp)
                                )

                                Text(
                                    text = stringResource(id = R.string.text_sounds),
                                    color = colorResource(id = R.color.body_text_6),
                                    style = getTextCaption1()
                                )
                            }
                            // The switch position comes only from soundFlow. If onSoundToggle is
                            // null, or the caller does not update soundFlow, a tap leaves the
                            // switch where it was.
                            Switch(
                                checked = sound,
                                onCheckedChange = { onSoundToggle?.invoke(it) },
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = Color.White,
                                    checkedTrackColor = Color(0xFF30D158),
                                    uncheckedTrackColor = Color.Gray
                                ),
                            )
                        }
                    }
                    CONFIRM_EXIT -> Box(
                        contentAlignment = Alignment.TopStart,
                    ) {

                        // The glow is drawn first, so the reward row paints on top of it. The Box
                        // takes its size from this image, so the row is centred within the glow's
                        // 563 by 460 dp area.
                        Image(
                            painter = painterResource(id = R.drawable.img_pink_glow),
                            contentDescription = "",
                            modifier = Modifier.size(563.dp, 460.dp),
                            contentScale = ContentScale.Crop
                        )

                        Row(
                            modifier = Modifier.align(Alignment.Center),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // The chest entry appears to the left of the reward only when
                            // hasChestBoxes is true. It passes its own drawable and string instead
                            // of using the defaults of the call below.
                            if (hasChestBoxes) {
                                ClaimingRewardView(
                                    VirtualToken.testInstance,
                                    R.drawable.img_closed_chest,
                                    R.string.text_collecterd_reward_boxes
                                )
                            }

                            // reward.value follows rewardFlow, so a new token emitted while the
                            // dialog is open redraws this view.
                            ClaimingRewardView(
                                token = reward.value
                            )
                        }


                    }
                }

                // MiniMissionView gets game after the block at the top has set its mini-mission
                // fields. ranking is null whenever game is null.
                questGameObject?.let {
                    val mQuest = questGameObject.quest

                    MiniMissionView(
                        game = game,
                        ranking = game?.myScore,
                        modifier = Modifier.padding(
                            start = 32.dp,
                            end = 32.dp,
                            bottom = 24.dp
                        ),
                        quest = mQuest,
                        hideProgress = false,
                        animate = false
                    )
                }

                // This button stays in place in both dialog states. Only the content above it
                // changes.
                Button(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    text = stringResource(id = R.string.text_keep_playing),
                    type = ButtonView.Type.GREEN,
                    size = ButtonView.Size.DEFAULT,
                    state = ButtonView.State.DEFAULT,
                    onClick = { onKeepPlaying?.invoke() },
                )
            }

            // missionComplete is true only when questGameObject is present and questComplete holds
            // exactly true. A missing object, a null value or false all give false.
            val missionComplete =
                questGameObject?.let {
                    questGameObject.questComplete?.value == true
                } ?: false
            // Only the label changes with missionComplete. Both labels call onGiveUp. When
            // hasLooseLife is true, the button carries a life token of -1; otherwise it carries
            // none.
            Button(
                modifier = Modifier.padding(horizontal = 32.dp),
                text = if (missionComplete) {
                    stringResource(id = R.string.text_finish_mission)
                } else {
                    stringResource(id = R.string.text_give_up)
                },
                type = ButtonView.Type.TRANSPARENT,
                size = ButtonView.Size.DEFAULT,
                state = ButtonView.State.DEFAULT,
                onClick = { onGiveUp?.invoke() },
                tintColorRes = R.color.cta_text_5,
                token = (if (hasLooseLife) {
                    VirtualToken.getLooseLifeInstance(-1)
                } else {
                    null
                })
            )
        }

        // The title sits 28 dp from the top when a game is passed and 80 dp when game is null.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = if (game != null) 28.dp else 80.dp)
                .wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The heading reads paused in DEFAULT and switches to the you-will-lose text in
            // CONFIRM_EXIT.
            Text(
                text = stringResource(
                    id = when (dialogState.value!!) {
                        DEFAULT -> R.string.text_paused
                        CONFIRM_EXIT -> R.string.text_you_will_lose
                    }
                ),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .wrapContentSize(),
                style = getTextDisplay2Gold()
            )

            questGameObject?.let {

                // When the quest is a mini-mission and every mini-mission is finished, nothing is
                // drawn under the heading. In every other case the quest title and progress
                // appear.
                if (questGameObject.isMiniMission() && questGameObject.areAllMiniMissionsFinished()) {
                } else {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A missing levelNumber or questNumber shows as 0.
                        QuestTitle(
                            quest = questGameObject,
                            progress = levelNumber ?: 0,
                            total = questNumber ?: 0
                        )


                        // The bar is hidden once progress reaches 100. A null value counts as 0,
                        // so it still shows an empty bar. For example, 45 draws a bar 45 percent
                        // full, and 100 or more draws nothing.
                        if ((questGameObject.questProgress.value ?: 0) < 100) {
                            customProgressBarGradient(
                                modifier = Modifier.size(200.dp, 14.dp),
                                progress = questGameObject.questProgress.value ?: 0,
                                colors = listOf(
                                    colorResource(id = R.color.cta_red_p_start),
                                    colorResource(id = R.color.cta_red_p_end)
                                ),
                                backgroundColor = colorResource(id = R.color.main_bg_21)
                            )
                        }
                    }
                }
            }
        }
    }
}
