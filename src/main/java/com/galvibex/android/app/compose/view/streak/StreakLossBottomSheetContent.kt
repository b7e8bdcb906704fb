/*
 * Shows the warning sheet a user sees before losing a streak: a gradient header with a close
 * button, a title and description, a crossed-out chest image, a ten-second red countdown, and two
 * actions. All outcomes go back through the constructor callbacks. onDismiss fires from the close
 * button or on its own when the countdown ends, onKeepStreak from the green button, and onLose
 * from the text row at the bottom. The streak's recovery price decides which icon and token the
 * keep button shows.
 */
package com.galvibex.android.app.compose.view.streak

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextButton1
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.core.ui.compose.TimerComponent
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.app.model.Streak
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView

import kotlinx.coroutines.delay

/**
 * Keeps no state of its own. It only renders the values passed in, and callers decide what each
 * callback does, including hiding the sheet.
 */
internal class StreakLossBottomSheetContent(
    private val gradientColors: List<Color>,
    private val onDismiss: () -> Unit,
    private val streak: Streak,
    private val onKeepStreak: () -> Unit,
    private val onLose: () -> Unit
) {
    @Composable
    fun Content() {
        // Only the top two corners are rounded, which fits a sheet that rises from the screen
        // edge. The clip comes before the background so the vertical gradient, running top to
        // bottom through gradientColors, is cut to that shape.
        val headerModifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .background(brush = Brush.verticalGradient(gradientColors))

        Box(modifier = headerModifier, contentAlignment = Alignment.TopStart) {
            // Padding comes before size, so the 32dp circle sits 16dp in from the top-left corner.
            // Clip comes before background and clickable, so both the fill and the touch area
            // follow the circle.
            val closeButtonModifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
                .size(32.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.tr_bg_6))
                .clickable(onClick = onDismiss)

            Box(modifier = closeButtonModifier, contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.text_close),
                    modifier = Modifier.size(21.33.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.primary))
                )
            }

            // The 64dp top padding keeps the title below the close button, which ends at 16 + 32 =
            // 48dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 24.dp,
                        top = 64.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.text_are_you_sure),
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = colorResource(R.color.primary),
                    textAlign = TextAlign.Center,
                    style = getTextHeadline1()
                )
                // Width is set after the horizontal padding, so this text takes 311 + 2 × 32 =
                // 375dp of width. The later top padding is applied inside that 311dp box.
                Text(
                    text = stringResource(R.string.text_streak_loss_description),
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .width(311.dp)
                        .padding(
                            top = 16.dp,
                            bottom = 0.dp
                        ),
                    color = colorResource(R.color.primary),
                    textAlign = TextAlign.Center,
                    style = getTextBody2()
                )

                Spacer(Modifier.height(40.dp))

                // The cross is drawn after the chest, so it lies on top of it, anchored at the
                // bottom-end corner of the 64dp box.
                Box(
                    modifier = Modifier.size(64.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.img_chest_for_streak),
                        contentDescription = null,
                        modifier = Modifier.size(64.dp)
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_cross),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.BottomEnd)
                    )
                }

                Spacer(Modifier.height(32.dp))

                // The 10000 ms shown here must match the delay below; if only one is changed, the
                // sheet closes while the timer still shows time left, or after it reaches zero.
                TimerComponent(
                    millis = 10000L,
                    type = TimerType.RED,
                    modifier = Modifier,
                )

                // Closes the sheet once the timer has run out
                LaunchedEffect(Unit) {
                    // LaunchedEffect with the key Unit starts once when this enters composition
                    // and is not restarted on recomposition. If the sheet leaves composition
                    // before ten seconds, the coroutine is cancelled and onDismiss is not called
                    // from here.
                    delay(10000L)
                    onDismiss()
                }

                val keepStreakButtonModifier = Modifier.fillMaxWidth()

                // With recovery paid by ad and ads enabled, the button shows the rewarded-ad icon.
                // Otherwise no start icon is passed, and the token always comes from the same
                // price.
                Button(
                    modifier = keepStreakButtonModifier.padding(
                        start = 32.dp,
                        end = 32.dp,
                        top = 16.dp,
                        bottom = 0.dp
                    ),
                    text = stringResource(R.string.button_keep_streak),
                    type = ButtonView.Type.GREEN,
                    // The rewarded-ad icon is shown only for ad-paid recovery when ads are not turned off
                    startIconRes = if (streak.streakRecovery.price.ad && !Utility.isAdFree()) R.drawable.ic_rewarded_ad else null,
                    token = streak.streakRecovery.price.virtualToken,
                    onClick = onKeepStreak
                )

                // clickable is applied before the padding, so the whole 56dp row, padding
                // included, responds to taps, not just the label.
                val loseButtonModifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clickable(onClick = onLose)

                Box(
                    modifier = loseButtonModifier.padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 16.dp,
                        bottom = 0.dp
                    ), contentAlignment = Alignment.TopStart
                ) {
                    // uppercase() with no locale argument follows the device's default locale
                    // rules when it converts the string.
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(R.string.button_lose).uppercase(),
                        color = colorResource(R.color.primary),
                        style = getTextButton1()
                    )
                }
            }
        }
    }
}
