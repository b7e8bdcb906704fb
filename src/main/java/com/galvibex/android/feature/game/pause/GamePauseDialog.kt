/*
 * Draws a full-screen pause overlay over a game, driven by two StateFlows that the caller owns:
 * one for the sound setting and one for which pause screen is shown. The caller supplies the
 * callbacks for both buttons and the sound switch. The caller can also supply optional composable
 * slots at fixed places in the layout. The pause state picks both the title text and what sits
 * above the buttons: the sound switch row in DEFAULT, or the caller's confirmExitContent in
 * CONFIRM_EXIT. Keep playing and give up show in both states, so the caller must move between
 * states by updating pauseStateFlow.
 */
package com.galvibex.android.feature.game.pause

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextDisplay2

import kotlinx.coroutines.flow.StateFlow

@Composable
fun GamePauseDialog(
    onKeepPlaying: () -> Unit,
    onGiveUp: () -> Unit,
    onSoundChanged: (Boolean) -> Unit,
    soundEnabledFlow: StateFlow<Boolean>,
    pauseStateFlow: StateFlow<PauseDialogState>,
    giveUpText: String? = null,
    topPadding: Dp = 80.dp,
    afterTextContent: (@Composable () -> Unit)? = null,
    centerContent: (@Composable () -> Unit)? = null,
    beforeButtonsContent: (@Composable () -> Unit)? = null,
    confirmExitContent: (@Composable () -> Unit)? = null,
) {
    // Collecting both flows as State makes the dialog recompose whenever the caller emits a new
    // sound or pause value, and every later read goes through .value.
    val soundEnabled = soundEnabledFlow.collectAsState()
    val pauseState = pauseStateFlow.collectAsState()
    // The title style adds a linear gradient brush, running between two color resources, on top of
    // the Display2 text style.
    val titleStyle =
        getTextDisplay2().copy(
            brush =
                Brush.linearGradient(
                    listOf(
                        colorResource(id = R.color.fullscreen_text_title_gradient_start),
                        colorResource(id = R.color.fullscreen_text_title_gradient_end),
                    ),
                ),
        )

    // The children of this Box stack in order: the bottom button column, then the optional center
    // slot, then the top title column, so later children draw over earlier ones where they
    // overlap.
    Box(
        modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.body_bg_tr_overlay)),
    ) {
        // Aligned to BottomCenter with wrapped height, this column grows upward from the bottom
        // edge as its content grows, keeping the buttons pinned at the bottom.
        Column(
            modifier =
                Modifier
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
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This when covers both PauseDialogState values, so adding a new value forces a
                // new branch here and in the title mapping below.
                when (pauseState.value) {
                    PauseDialogState.DEFAULT -> {
                        Column(
                            modifier = Modifier.padding(horizontal = 32.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Row(
                                modifier = Modifier.wrapContentWidth().padding(bottom = 24.dp),
                                horizontalArrangement = Arrangement.spacedBy(20.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_sound),
                                        contentDescription = "",
                                        modifier = Modifier.size(48.dp),
                                    )
                                    Text(
                                        text = stringResource(id = R.string.text_sounds),
                                        color = Color.White,
                                        style = getTextCaption1(),
                                    )
                                }
                                // The switch is controlled: checked always comes from
                                // soundEnabledFlow, and onSoundChanged only receives the requested
                                // value. The thumb therefore flips only after the caller emits the
                                // new value into that flow.
                                Switch(
                                    checked = soundEnabled.value,
                                    onCheckedChange = onSoundChanged,
                                    colors =
                                        SwitchDefaults.colors(
                                            checkedThumbColor = Color.White,
                                            checkedTrackColor = colorResource(id = R.color.body_text_success),
                                            uncheckedThumbColor = Color.White,
                                            uncheckedTrackColor = Color.Gray,
                                        ),
                                )
                            }
                        }
                    }
                    // When confirmExitContent is null, nothing renders in this slot, and the
                    // dialog shows only the title and the buttons.
                    PauseDialogState.CONFIRM_EXIT -> {
                        confirmExitContent?.invoke()
                    }
                }
                // This slot renders in both pause states, between the state-specific content and
                // the keep playing button.
                beforeButtonsContent?.invoke()
                // Keep playing has the same label and action in both states, so from CONFIRM_EXIT
                // it is the way back to play, not back to DEFAULT, unless the caller's
                // onKeepPlaying does that itself.
                renderButton(
                    modifier = Modifier.padding(horizontal = 32.dp).fillMaxWidth(),
                    text = stringResource(id = R.string.text_keep_playing),
                    type = ButtonView.Type.PRIMARY,
                    size = ButtonView.Size.DEFAULT,
                    state = ButtonView.State.DEFAULT,
                    onClick = onKeepPlaying,
                )
            }
            // A null giveUpText falls back to the text_give_up string resource; any non-null
            // value, even a different wording such as a confirm label, replaces it.
            renderButton(
                modifier = Modifier.padding(horizontal = 32.dp),
                text = giveUpText ?: stringResource(id = R.string.text_give_up),
                type = ButtonView.Type.TRANSPARENT,
                size = ButtonView.Size.DEFAULT,
                state = ButtonView.State.DEFAULT,
                colorText = R.color.cta_text_5,
                onClick = onGiveUp,
            )
        }
        // The center slot is only added when it is given. It is centered in the full-screen Box,
        // not inside the columns, so tall content can overlap the title or the buttons.
        centerContent?.let {
            Box(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                it.invoke()
            }
        }
        // The title column hangs from the top edge, offset by topPadding, which defaults to 80.dp;
        // a larger value pushes the title down toward the center slot.
        Column(
            modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = topPadding)
                    .wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // DEFAULT maps to text_paused and CONFIRM_EXIT maps to text_you_will_lose, so the
            // title always matches the content shown in the bottom column.
            val textPaused =
                when (pauseState.value) {
                    PauseDialogState.DEFAULT -> R.string.text_paused
                    PauseDialogState.CONFIRM_EXIT -> R.string.text_you_will_lose
                }
            Text(
                text = stringResource(id = textPaused),
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .wrapContentSize(),
                style = titleStyle,
            )
            // This slot sits directly under the title, 8.dp below it because of the column's
            // spacing, and appears in both states.
            afterTextContent?.invoke()
        }
    }
}
