/*
 * Draws a full-screen Compose dialog that asks the user to keep or lose a streak. Its layers are
 * stacked in one Box: a cropped background image, a dark scrim, a close icon, a title, a centered
 * streak panel with a tooltip that fades in after a delay, and action buttons at the bottom. The
 * root Box swallows taps that miss its clickable children, so they never reach the content beneath
 * it. Every user choice goes through the nullable SaveStreakDialogCallback: closed, keepStreak or
 * openHowStreakWorks. When the callback is null, every tap does nothing. The Streak supplies the
 * panel's current and max values and the recovery price shown on the keep button.
 */
package com.galvibex.android.app.compose.view.streak

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextButton1
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.Streak
import com.galvibex.android.core.ui.compose.bounceClick as clickEffect
import com.galvibex.android.feature.daily_checkin.compose.TriangleDirection
import com.galvibex.android.feature.daily_checkin.compose.TriangleShape
import com.galvibex.android.feature.daily_checkin.ui.streak.SaveStreakDialogCallback
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView

/**
 * The only local state is the remembered tooltip flag. It resets to hidden each time the dialog
 * leaves composition and enters it again, so the delayed fade-in replays on each showing.
 */
@Composable
fun SaveStreakDialog(
    streak: Streak,
    callback: SaveStreakDialogCallback?
) {
    // Full screen overlay
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { /* Prevent click-through by consuming it */ }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Background image
        Image(
            painter = androidx.compose.ui.res.painterResource(R.drawable.loading_screen_no_logo),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Dark overlay
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(androidx.compose.ui.res.colorResource(R.color.black_80_percent))
        )

        // Close button (top-right)
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 52.dp, end = 20.dp)
                .clickable {
                    // The lose-streak text at the bottom fires this same callback, so the callback
                    // cannot tell closing through the icon apart from choosing to lose the streak.
                    // The outer 52/20 dp padding comes before clickable, so that space is not
                    // tappable.
                    callback?.closed()
                }
        ) {
            // This 8 dp padding sits inside the clickable parent Box, so it enlarges the tap area
            // around the close icon without changing where the icon sits.
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(androidx.compose.ui.res.colorResource(R.color.icon_1))
            )
        }

        // Title at top
        Text(
            text = stringResource(R.string.text_save_your_streak),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 80.dp)
                .wrapContentSize(),
            style = getTextDisplay2Gold(),
        )

        // Tooltip animation state
        val showTooltip = remember { androidx.compose.runtime.mutableStateOf(false) }
        // Fades the tooltip between 0 and 1 over 300 ms whenever showTooltip changes. The first
        // composition starts at the current target without animating, so the tooltip starts
        // hidden and fades in once showTooltip turns true.
        val tooltipAlpha by androidx.compose.animation.core.animateFloatAsState(
            targetValue = if (showTooltip.value) 1f else 0f,
            animationSpec = androidx.compose.animation.core.tween(durationMillis = 300),
            label = "tooltipAnimation"
        )
        
        // Show the tooltip after a short delay
        androidx.compose.runtime.LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so this coroutine starts once when the dialog enters
            // composition. If the dialog leaves within 500 ms, the coroutine is cancelled and the
            // tooltip is never shown.
            kotlinx.coroutines.delay(500)
            // Flipping the flag moves the animateFloatAsState target from 0f to 1f. The tooltip
            // then fades in over 300 ms and is fully visible about 800 ms after the dialog
            // appears. Nothing here sets the flag back to false.
            showTooltip.value = true
        }

        // Centered streak content
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 60.dp)
                .clickEffect { callback?.openHowStreakWorks() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tooltip above StreakPanelWithChests
            Column(
                modifier = Modifier
                    .alpha(tooltipAlpha)
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tooltip bubble
                Box(
                    modifier = Modifier
                        .background(
                            color = androidx.compose.ui.res.colorResource(R.color.red_tooltip),
                            shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)
                        )
                        .padding(8.dp)
                ) {
                    // The tooltip is hidden only through alpha, so it takes up its layout space
                    // even at alpha 0 and the panel below does not shift as it fades in. The text
                    // has no width limit of its own. The parent column's 60 dp side padding bounds
                    // it, so long strings wrap and stay centered through TextAlign.Center.
                    Text(
                        text = stringResource(R.string.text_youll_lose_reward_chests),
                        color = androidx.compose.ui.res.colorResource(R.color.white),
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                        style = getTextCaption1(),
                    )
                }

                // Triangle pointer (pointing down)
                Box(
                    modifier = Modifier
                        .size(width = 16.dp, height = 8.dp)
                        .background(
                            color = androidx.compose.ui.res.colorResource(R.color.red_tooltip),
                            shape = TriangleShape(TriangleDirection.DOWN)
                        )
                )
            }

            // The panel gets the streak's current and max values, with its chests shown for this
            // dialog.
            StreakPanelWithChests(
                streak.currentStreak,
                streak.maxStreak,
                showChests = true
            )

            // This row is inside the column that carries clickEffect, so tapping the hint text,
            // the info icon, the tooltip or the panel all open how streaks work.
            Row(
                modifier = Modifier.padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The white colour passed here overrides whatever colour getTextCaption2 carries.
                // The 4 dp spacedBy in the row separates this text from the info icon.
                Text(
                    text = stringResource(R.string.text_keep_your_streak_to_boost_rewards),
                    color = androidx.compose.ui.res.colorResource(R.color.white),
                    style = getTextCaption2(),
                )

                // A null contentDescription makes the icon decorative for accessibility services.
                // The tint uses body_text_4, not the white of the text beside it.
                Image(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(androidx.compose.ui.res.colorResource(R.color.body_text_4))
                )
            }

        }

        // Alignment in the root Box sets the position of this column, so its placement does not
        // depend on the height of the centered content. The keep button shows the rewarded-ad icon
        // only when streakRecovery.price.ad is true and Utility.isAdFree() is false. For example,
        // if ad is true but the user is ad-free, no icon is shown, while the virtualToken price is
        // still passed as token.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 32.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // Main CTA Button - Keep Streak
            Button(
                modifier = Modifier.fillMaxWidth(),
                text = androidx.compose.ui.res.stringResource(R.string.text_keep_streak),
                type = ButtonView.Type.GREEN,
                startIconRes = if (streak.streakRecovery.price.ad && !Utility.isAdFree()) R.drawable.ic_rewarded_ad else null,
                token = streak.streakRecovery.price.virtualToken,
                onClick = {
                    callback?.keepStreak()
                }
            )


            // Secondary Button - Lose Streak
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clickable(onClick = {
                        callback?.closed()
                    }),
                contentAlignment = Alignment.TopStart
            ) {
                // Kotlin's no-argument uppercase() is locale-invariant, so the label is uppercased
                // the same way whatever the device locale. The whole full-width, 56 dp-tall Box is
                // the tap target. It keeps the default click indication, unlike the root overlay,
                // which sets indication to null.
                Text(
                    text = androidx.compose.ui.res.stringResource(R.string.button_lose_streak).uppercase(),
                    modifier = Modifier.align(Alignment.Center),
                    color = androidx.compose.ui.res.colorResource(R.color.white),
                    style = getTextButton1(),
                )
            }
        }
    }
}
