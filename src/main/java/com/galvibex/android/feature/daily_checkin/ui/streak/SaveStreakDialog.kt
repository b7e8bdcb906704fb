/*
 * Shows a full-screen prompt that asks the user to keep their streak, built from one composable
 * drawn from a Streak. The layers stack in Box order: background image, dark scrim, close icon,
 * gradient title, a central column, and the bottom actions. Every tap goes out through
 * SaveStreakDialogCallback: closed() from the close icon and the lose-streak text,
 * openHowStreakWorks() from the central column, and keepStreak() from the primary button. The only
 * local state is the tooltip's visibility flag, which turns true once after a short delay.
 */
package com.galvibex.android.feature.daily_checkin.ui.streak

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.compose.view.streak.StreakPanelWithChests
import com.galvibex.android.app.model.Streak
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.compose.signpostTitleColors
import com.galvibex.android.core.ui.theme.textButton1
import com.galvibex.android.core.ui.theme.textCaption1
import com.galvibex.android.core.ui.theme.textCaption2
import com.galvibex.android.core.ui.theme.textDisplay2
import com.galvibex.android.feature.daily_checkin.compose.TriangleDirection
import com.galvibex.android.feature.daily_checkin.compose.TriangleShape
import kotlinx.coroutines.delay

/**
 * Reads streak only to fill the panel and to choose the button icon. It never changes streak or
 * decides anything itself, so the caller must react to each callback, including dismissing the
 * dialog.
 */
@Composable
fun SaveStreakDialog(
    streak: Streak,
    callback: SaveStreakDialogCallback
) {
    // Remembered so the same source survives recomposition; it is used only by the scrim-level
    // clickable below.
    val interactionSource = remember { MutableInteractionSource() }
    // Consumes clicks without ripple so they don't reach what lies behind the dialog
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {}
            )
    ) {
        // Drawn first so that every later child of this Box is painted over it; Crop fills the
        // screen and may cut off edges.
        Image(
            painter = painterResource(R.drawable.loading_screen_no_logo),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Scrim over the image that dims it under the text; it is not clickable, so taps fall
        // through to the outer Box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_80_percent))
        )
        // The close icon sits in the top-right corner and calls closed(), the same callback as the
        // lose-streak text at the bottom, so the caller cannot tell these two exits apart.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 52.dp, end = 20.dp)
                .clickable {
                    callback.closed()
                }
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(
                    colorResource(R.color.icon_1)
                )
            )
        }

        // The title uses a gradient brush from signpostTitleColors in place of a solid text color.
        Text(
            text = stringResource(R.string.text_save_your_streak),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 80.dp)
                .wrapContentSize(),
            style = textDisplay2.copy(
                brush = Brush.linearGradient(colors = signpostTitleColors)
            )
        )
        // Held with remember so recomposition does not reset it back to false and hide the tooltip
        // again.
        val visibleTooltip = remember { mutableStateOf(false) }
        // Fades the tooltip over 300 ms whenever visibleTooltip changes. The state starts false, so
        // the tooltip starts hidden and fades in once visibleTooltip turns true.
        val alphaAnimation = animateFloatAsState(
            targetValue = if (visibleTooltip.value) 1f else 0f,
            tween(300),
            label = "tooltipAnimation"
        )
        // Keyed on Unit, so this runs once each time the dialog enters composition. After 500 ms
        // it sets the flag, and the 300 ms fade then makes the tooltip fully opaque about 800 ms
        // after the dialog appears. If the dialog leaves composition first, the coroutine is
        // cancelled and the flag is never set.
        LaunchedEffect(Unit) {
            delay(500)
            visibleTooltip.value = true
        }
        // The whole column is one tap target for openHowStreakWorks(), including the tooltip, the
        // streak panel and the info row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 60.dp)
                .bounceClick {
                    callback.openHowStreakWorks()
                }
        ) {
            // Alpha only changes how this inner column is drawn, not its layout. The tooltip keeps
            // its space while invisible, so the panel below does not shift when it fades in.
            Column (
                Modifier
                    .alpha(alphaAnimation.value)
                    .padding(top = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .background(
                            colorResource(R.color.red_tooltip),
                            RoundedCornerShape(8.dp)
                        )
                        .padding(8.dp)
                ) {
                    Text(
                        text = stringResource(R.string.text_youll_lose_reward_chests),
                        color = colorResource(R.color.white),
                        textAlign = TextAlign.Center,
                        style = textCaption1,
                    )
                }
                // A 16x8 dp triangle pointing down, in the same color as the bubble, makes the
                // tooltip's arrow toward the panel beneath it.
                Box(
                    modifier = Modifier
                        .size(16.dp, 8.dp)
                        .background(
                            colorResource(id = R.color.red_tooltip),
                            TriangleShape(TriangleDirection.DOWN)
                        )
                )
            }
            // Passes maxStreak as the day count and currentStreak as the progress, with chests
            // always shown.
            StreakPanelWithChests(
                streakDays = streak.maxStreak,
                currentStreak = streak.currentStreak,
                showChests = true
            )

            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(
                        R.string.text_keep_your_streak_to_boost_rewards
                    ),
                    color = colorResource(R.color.white),
                    style = textCaption2,
                )
                // The info icon is decoration only; the tap is handled by the enclosing column's
                // bounceClick.
                Image(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.body_text_4))
                )
            }
        }

        // The column is pinned to the bottom edge, with 16 dp between the keep button and the lose
        // link.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 32.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            renderButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.text_keep_streak),
                type = ButtonView.Type.PRIMARY,
                leftIconRes = if (streak.streakRecovery.price.ad) {
                    R.drawable.ic_rewarded_ad
                } else {
                    null
                },
                onClick = { callback.keepStreak() },
            )

            // Although this is a plain Box rather than a button, it is 56 dp tall and spans the
            // full width, so the whole strip is tappable.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clickable {
                        callback.closed()
                    }
            ) {
                // Calling uppercase() with no locale argument uses the device's default locale.
                Text(
                    text = stringResource(R.string.button_lose_streak).uppercase(),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.white),
                    style = textButton1
                )
            }
        }

    }

}
