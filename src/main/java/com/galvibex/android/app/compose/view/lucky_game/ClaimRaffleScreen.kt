/*
 * Draws a full-screen raffle result over a darkened background: a title, a result card that
 * cross-fades whenever the state changes, and a continue button that appears once the state is no
 * longer LOADING. ResultCardContent holds the number on display in remembered state. While the
 * state is LOADING, an effect rolls that number to a random value every 50 ms. Any other state,
 * null included, sets it to the winner's stamp. The raffle's stampDigitCount sets both the random
 * range and the zero-padding used for the winning number and for every user stamp chip.
 */
package com.galvibex.android.app.compose.view.lucky_game

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.viewModel.ClaimRaffleViewModel.State
import com.galvibex.android.core.model.Raffle
import com.galvibex.android.core.ui.R as Res
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextCaption3
import com.galvibex.android.core.ui.theme.getTextHeadline2
import kotlinx.coroutines.delay
import java.util.Random

@Composable
fun ClaimRaffleScreen(
    raffle: Raffle,
    state: State?,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.drawable.loading_screen_no_logo),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        // Sits between the background image and the content, dimming the image to 80% black so the
        // white and light text stays readable.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.8f))
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 80.dp),
                text = stringResource(Res.string.text_raffle_results),
                style = getTextHeadline1(),
            )

            // AnimatedContent composes a separate ResultCardContent for each target state, so the
            // outgoing and incoming cards each keep their own remembered number and effect while
            // they fade.
            AnimatedContent(
                modifier = Modifier
                    .align(Alignment.Center), targetState = state,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "raffle_state"
            ) { targetState ->
                ResultCardContent(
                    raffle = raffle,
                    state = targetState
                )
            }

            // Only LOADING hides the button, so a null state still shows it and lets onClick run
            // before any result arrives.
            if (state != State.LOADING) {
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    text = stringResource(
                        Res.string.text_continue
                    ),
                    type = ButtonView.Type.GREEN,
                    onClick = onClick
                )
            }
        }
    }
}

@Composable
fun RaffleResultHeader(raffle: Raffle) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The weight makes this column take whatever width the fixed 85 by 97 dp image and the
        // spacer leave, so long names and rewards are ellipsized to one line instead of pushing
        // the image out.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = raffle.name.uppercase(),
                style = getTextCaption3(),
                color = colorResource(id = R.color.body_text_6),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When winnerReward or its currency is null, the model is null and the text beside
                // it falls back to an empty string, so the row keeps its place with no reward
                // shown.
                AsyncImage(
                    modifier = Modifier.size(32.dp),
                    model = raffle.winnerReward?.currency?.icon,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = raffle.winnerReward?.getValue() ?: "",
                    style = getTextHeadline2(),
                    color = colorResource(id = R.color.body_text_6),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        AsyncImage(
            modifier = Modifier
                .size(width = 85.dp, height = 97.dp)
                .clip(RoundedCornerShape(12.dp)),
            model = raffle.imageUrl,
            contentScale = ContentScale.Crop,
            contentDescription = null
        )
    }
}

@Composable
fun ResultCardContent(
    raffle: Raffle,
    state: State?
) {
    // Upper bound for the rolling number: 10 ^ stampDigitCount
    val maxNumber = remember(raffle.stampDigitCount) {
        (0 until raffle.stampDigitCount).fold(1) { acc, _ -> acc * 10 }
    }
    // The state is remembered without a key, so it starts at the winner's stamp (or 0 when there
    // is no winnerData) and afterwards changes only through the effect below.
    val displayedNumber = remember {
        mutableIntStateOf(raffle.winnerData?.stamp ?: 0)
    }

    // The effect is keyed on state, so a change out of LOADING cancels the endless loop at its
    // next delay and then reruns with the other branch, which shows the real stamp.
    LaunchedEffect(state) {
        if (state == State.LOADING) {
            delay(10)
            while (true) {
                // nextInt(maxNumber) gives 0 to maxNumber minus 1. With 4 digits, maxNumber is
                // 10000, so the roll shows values from 0000 to 9999. With 0 digits or a negative
                // count, the fold runs no steps, maxNumber stays 1 and every roll is 0. Above nine
                // digits, the product goes past the Int range and wraps.
                displayedNumber.intValue = Random().nextInt(maxNumber)
                delay(50)
            }
        } else {
            displayedNumber.intValue = raffle.winnerData?.stamp ?: 0
        }
    }

    Column {
        CardContainer(
            modifier = Modifier.fillMaxWidth(),
            colors = listOf(
                colorResource(id = R.color.body_bg_11),
                colorResource(id = R.color.body_bg_11)
            ),
            cornerRadius = 24.dp,
            elevation = 2.dp
        ) {
            Column {
                RaffleResultHeader(raffle = raffle)

                Spacer(modifier = Modifier.height(20.dp))

                // Winning number panel
                WinningNumberPanel(number = displayedNumber.intValue, digits = raffle.stampDigitCount)
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The digit count goes into the parameter named displayedNumber, and the chips use it as
        // their padding width. title is true as soon as the state leaves LOADING, which switches
        // the chips to their result colors.
        YourNumbersSection(
            stamps = raffle.userStamps,
            displayedNumber = raffle.stampDigitCount,
            winningStamp = raffle.winnerData?.stamp,
            title = state != State.LOADING
        )
    }
}

@Composable
fun WinningNumberPanel(
    number: Int,
    digits: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(Res.string.text_winning_number_is),
            color = colorResource(id = R.color.body_text_6),
            style = getTextCaption1(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        val color = Brush.verticalGradient(
            listOf(
                colorResource(id = R.color.button_bg_secondary_pressed_gradient_start),
                colorResource(id = R.color.button_bg_secondary_pressed_gradient_end)
            )
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(color)
                .padding(horizontal = 16.dp, vertical = 24.dp)
            ,
            contentAlignment = Alignment.Center
        ) {
            // padStart only adds zeros on the left. For example, 42 with 4 digits becomes "0042".
            // A number that already has at least as many digits as requested is shown unchanged.
            Text(
                text = number.toString().padStart(digits, '0'),
                style = getTextHeadline2(),
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }
    }
}

@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
fun YourNumbersSection(
    stamps: List<Int>,
    displayedNumber: Int,
    winningStamp: Int?,
    title: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(Res.string.text_your_numbers),
            style = getTextCaption1(),
            color = colorResource(id = R.color.body_text_6),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(12.dp))

        // FlowRow wraps the fixed-size chips onto more lines as needed and centers each line, with
        // 7 dp gaps both across and down.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(7.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            stamps.forEach { stamp ->
                val isWinning = winningStamp != null && stamp == winningStamp
                ResultStampChip(
                    number = stamp,
                    digits = displayedNumber,
                    isWinning = isWinning,
                    title = title
                )
            }
        }
    }
}

@Composable
fun ResultStampChip(
    number: Int,
    digits: Int,
    isWinning: Boolean,
    title: Boolean
) {
    // There are three looks. While the result is hidden (title false), every chip gets the
    // neon-to-blue gradient. After the reveal, the winning chip gets the primary gradient and the
    // others get the flat inactive color.
    val bgColors = if (title) {
        if (isWinning) {
            listOf(
                colorResource(id = R.color.button_bg_primary_gradient_start),
                colorResource(id = R.color.button_bg_primary_gradient_end)
            )
        } else {
            listOf(
                colorResource(id = R.color.cta_button_inactive),
                colorResource(id = R.color.cta_button_inactive)
            )
        }
    } else {
        listOf(
            colorResource(id = R.color.gamee_neon),
            colorResource(id = R.color.medium_blue)
        )
    }

    // The red text applies only to chips that lost after the reveal. While loading, and on the
    // winning chip, the text uses the regular body color.
    val textColor = if (title && isWinning.not()) {
        Color(0xFFCF0D24) // Non-winning numbers after the reveal
    } else {
        colorResource(id = R.color.body_text_6)
    }

    // The fixed 64 by 46 dp size does not grow with the text, so a large digit count can overflow
    // the chip's padded label.
    CardContainer(
        modifier = Modifier
            .size(width = 64.dp, height = 46.dp),
        colors = bgColors,
        cornerRadius = 8.dp,
        elevation = 2.dp
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = number.toString().padStart(digits, '0'),
                color = textColor,
                textAlign = TextAlign.Center
            )
        }
    }
}
