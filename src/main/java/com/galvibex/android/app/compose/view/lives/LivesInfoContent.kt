/*
 * Renders a bottom sheet that describes the player's lives. LivesInfoDialogComposeContent turns a
 * Lives model into one of three LivesState cases (Unlimited, Full, OutOfLives) and hosts
 * LivesInfoBottomSheet inside a transparent ModalBottomSheet. LivesInfoBottomSheet uses that state
 * to choose the title, subtitle, timer badge and button, and it places LivesCountBadge between
 * them. The sheet keeps no state of its own: its content is rebuilt from the given state, and the
 * close icon and main button call lambdas supplied by the caller.
 */
package com.galvibex.android.app.compose.view.lives

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import com.galvibex.android.app.model.Lives
import com.galvibex.android.core.utils.DateUtils
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextDisplay2
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.compose.view.common.CardContainer
import com.galvibex.android.core.ui.compose.bounceClick as clickEffect
import com.galvibex.android.app.view.button.ButtonView

/**
 * Draws the big lives icon over a faint tinted pill. Below the icon it shows "current / max", or,
 * while lives are unlimited, an infinity overlay on the icon and an unlimited label instead of
 * numbers.
 */
@Composable
fun LivesCountBadge(state: LivesState) {

    // Clip comes before background so the 8% tint follows the 24dp corners. Padding comes after
    // background so the tint also covers the padded area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(colorResource(R.color.dark_gunmetal).copy(alpha = 0.08f))
            .padding(horizontal = 32.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Box(
                modifier = Modifier.size(80.dp),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_lives_big),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )

                // As the second child of the Box, the infinity image is drawn on top of the lives
                // icon, centered, at 44dp inside the 80dp box.
                if (state is LivesState.Unlimited) {
                    Image(
                        painter = painterResource(R.drawable.ic_infinity_lives),
                        contentDescription = null,
                        modifier = Modifier.size(44.dp),
                        colorFilter = ColorFilter.tint(androidx.compose.ui.graphics.Color.White)
                    )
                }
            }
            if (state is LivesState.Unlimited) {
                Text(
                    text = stringResource(R.string.text_unlimited),
                    color = colorResource(R.color.body_text_1),
                    textAlign = TextAlign.Center,
                    style = getTextHeadline3()
                )
            } else {
                // The else branch only matters for Unlimited, which the enclosing if already
                // excludes, so in practice the values come from Full or OutOfLives. For example,
                // Full(5, 5) reads "5 / 5" and OutOfLives(2, 5, …) reads "2 / 5".
                val currentLives = when (state) {
                    is LivesState.Full -> state.currentLives
                    is LivesState.OutOfLives -> state.currentLives
                    else -> 0
                }
                val maxLives = when (state) {
                    is LivesState.Full -> state.maxLives
                    is LivesState.OutOfLives -> state.maxLives
                    else -> 0
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = currentLives.toString(),
                        color = colorResource(R.color.body_text_1),
                        style = getTextHeadline3()
                    )
                    Text(
                        text = "/",
                        color = colorResource(R.color.dark_64),
                        style = getTextHeadline3()
                    )
                    Text(
                        text = maxLives.toString(),
                        color = colorResource(R.color.dark_64),
                        style = getTextHeadline3()
                    )
                }
            }
        }
    }
}

/**
 * Builds the sheet body from top to bottom: close row, title and subtitle with an optional timer,
 * count badge, and then the action button with its decorative image. onClose is wired only to the
 * close icon and onAction only to the button.
 */
@Composable
fun LivesInfoBottomSheet(
    state: LivesState,
    onClose: () -> Unit,
    onAction: () -> Unit,
) {
    val brush = Brush.verticalGradient(
        colors = listOf(
            colorResource(R.color.nav_bg_top_bar),
            colorResource(R.color.nav_bg_center_color),
            colorResource(R.color.nav_bg_tab_bar)
        )
    )
    // Only the top corners are rounded because the sheet is anchored to the bottom edge. Clipping
    // before background keeps the gradient inside those corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(brush),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // Modifier order shapes the icon: a 32dp circle is filled first
            // (RoundedCornerShape(100) rounds fully), then 5dp of padding shrinks the drawn icon
            // inside that circle, and the click effect that calls onClose is attached last.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.text_close),
                modifier = Modifier
                    .size(32.dp)
                    .background(colorResource(R.color.tr_bg_6), RoundedCornerShape(100))
                    .padding(5.dp)
                    .align(Alignment.CenterStart)
                    .clickEffect(onClose),
                colorFilter = ColorFilter.tint(colorResource(R.color.primary)),
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // OutOfLives splits on currentLives: OutOfLives(3, 5, …) uses the generic lives title,
            // while OutOfLives(0, 5, …) uses the out-of-lives title. Unlimited shares the generic
            // lives title.
            Text(
                text = when (state) {
                    is LivesState.Full -> stringResource(R.string.text_full_of_lives)
                    is LivesState.OutOfLives -> stringResource(if (state.currentLives > 0) R.string.text_lives else R.string.text_out_of_lives)
                    is LivesState.Unlimited -> stringResource(R.string.text_lives)
                },
                color = colorResource(R.color.primary),
                textAlign = TextAlign.Center,
                style = getTextDisplay2()
            )
            // The subtitle follows the same split as the title. Full and OutOfLives with lives
            // left share one message, while zero lives get the get-more-lives message.
            Text(
                text = when (state) {
                    is LivesState.Full -> stringResource(R.string.text_unlimited_lives_let_you_keep_playing)
                    is LivesState.OutOfLives -> stringResource(if (state.currentLives > 0) R.string.text_unlimited_lives_let_you_keep_playing else R.string.text_get_more_lives_keep_playing)
                    is LivesState.Unlimited -> stringResource(R.string.text_enjoy_unlimited_lives)
                },
                color = colorResource(R.color.primary),
                textAlign = TextAlign.Center,
                style = getTextBody2()
            )

            // Full has no countdown, so it shows no badge. OutOfLives shows the time until the
            // next life, and Unlimited shows the time remaining on unlimited lives.
            when (state) {
                is LivesState.OutOfLives -> {
                    NextLifeTimerBadge(state.nextLifeTime)
                }

                is LivesState.Unlimited -> {
                    UnlimitedLivesTimerBadge(state.remainingTime)
                }

                else -> {}
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        LivesCountBadge(state)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(bottom = 40.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box stacks its children, so this 80dp image at TopEnd overlaps the button, which
            // starts 60dp down, by 20dp. Because the image is drawn first, the button covers that
            // overlap.
            if (state !is LivesState.Unlimited) {
                Image(
                    painter = painterResource(R.drawable.img_lives_unlimited),
                    contentDescription = null,
                    modifier = Modifier
                        .size(80.dp)
                        .align(Alignment.TopEnd)
                        .rotate(15f)
                )
            }

            val isUnlimited = state is LivesState.Unlimited

            // Both variants call the same onAction. Only the label and the colour type change
            // here, and the caller decides what the action does.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 60.dp),
                text = if (isUnlimited) stringResource(R.string.text_okay) else stringResource(R.string.text_get_extra_lives),
                type = if (isUnlimited) {
                    ButtonView.Type.GREEN
                } else {
                    ButtonView.Type.GOLD
                },
                size = ButtonView.Size.DEFAULT,
                onClick = onAction
            )
        }
    }
}

/**
 * Passing the same resource colour twice gives the CardContainer a single flat colour for the
 * next-life countdown.
 */
@Composable
fun NextLifeTimerBadge(
    timerText: String
) {
    CardContainer (
        Modifier,
        colors = listOf(
            colorResource(R.color.main_bg_3),
            colorResource(R.color.main_bg_3)
        )
    ) {
        Text(text = timerText)
    }
}

@Composable
fun UnlimitedLivesTimerBadge(
    timerText: String
) {
    // Unlike the next-life badge, this uses two different fixed colour literals instead of colour
    // resources.
    CardContainer (
        colors = listOf(
            androidx.compose.ui.graphics.Color(0xFFFF2741),
            androidx.compose.ui.graphics.Color(0xFFBD0C21)
        )
    ) {
        Text(text = timerText)
    }
}

/**
 * The lives sheet as the lives dialog shows it: unlimited lives come first, then a full count,
 * else the lives left and the time to the next one. While lives are unlimited the sheet's button
 * only closes it; otherwise it is "get extra lives".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LivesInfoDialogComposeContent(
    lives: Lives,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onBuyLivesClick: () -> Unit,
) {
    // The order of the cases decides the state: an active unlimited flag wins even when the count
    // is full, and >= treats a count at or above the maximum as Full. For example, 5 of 5 gives
    // Full(5, 5) and 2 of 5 gives OutOfLives(2, 5, timer text). A null timestamp is passed to
    // getRemainingText as an empty string. The timer text is computed only when this composes, so
    // it changes only on recomposition.
    val state = when {
        lives.unlimitedLivesActive -> LivesState.Unlimited(DateUtils.getRemainingText(lives.unlimitedLivesUntilTimestamp ?: "", true))
        lives.numberOfLives >= lives.maxNumberOfLives -> LivesState.Full(lives.numberOfLives, lives.maxNumberOfLives)
        else -> LivesState.OutOfLives(lives.numberOfLives, lives.maxNumberOfLives, DateUtils.getRemainingText(lives.nextLiveAddedTimestamp ?: "", true))
    }
    // The container is transparent and has no drag handle, so the gradient with rounded top
    // corners from LivesInfoBottomSheet is the only visible surface. Dismissing the sheet goes
    // through onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = null,
    ) {
        // onAction tests lives.unlimitedLivesActive, the same flag that selected Unlimited above.
        // The button therefore dismisses exactly when the sheet is in the Unlimited state, and
        // otherwise it calls onBuyLivesClick.
        LivesInfoBottomSheet(
            state = state,
            onClose = onDismiss,
            onAction = { if (lives.unlimitedLivesActive) onDismiss() else onBuyLivesClick() },
        )
    }
}
