/*
 * Shows a full-screen dimmed ad break with a countdown badge at the top, an icon, a title and a
 * loading indicator in the middle, and a skip button at the bottom that displays a gem reward. A
 * three-second timer starts when the overlay enters composition and calls onTimeout. A tap on the
 * button calls onSkip instead. One remembered flag, timedOut, is shared by both paths, so at most
 * one of the two callbacks runs for as long as the overlay stays in composition.
 */
package com.galvibex.android.feature.ads.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CurrencyIconUrls
import com.galvibex.android.core.ui.compose.LoadingIndicator
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextDisplay2
import kotlinx.coroutines.delay

/**
 * Callers pass countdown and rewardAmount for display only; neither value changes how long the
 * timer waits.
 */
@Composable
internal fun InterstitialOverlay(
    rewardAmount: Int,
    countdown: Int,
    onTimeout: () -> Unit,
    onSkip: () -> Unit,
) {
    // The effect is launched once, so without this it would keep the onTimeout lambda from the
    // first composition and ignore any newer lambda the caller passes on recomposition.
    val currentOnTimeout by androidx.compose.runtime.rememberUpdatedState(onTimeout)
    // Survives recomposition, so a recomposition caused by a new countdown value does not let a
    // callback fire a second time.
    var timedOut by remember { mutableStateOf(false) }

    // Keyed on Unit, so the delay is not restarted on recomposition; it is cancelled only when the
    // overlay leaves composition, and then neither callback runs from here.
    LaunchedEffect(Unit) {
        delay(3000L)
        // The check covers the case where the user skipped during the three seconds.
        if (!timedOut) {
            timedOut = true
            currentOnTimeout()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_80_percent)),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 56.dp, end = 24.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .background(Color(0x1A1F242B), RoundedCornerShape(100))
                    .padding(end = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shown exactly as passed in; nothing in this function decrements it.
                Text(
                    text = "$countdown",
                    color = Color.White,
                    textAlign = TextAlign.End,
                    style = getTextCaption1(),
                )
            }
        }

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_rewarded_ad),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp),
                    colorFilter = ColorFilter.tint(Color.White),
                )
                Text(
                    text = stringResource(R.string.text_ad_break),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = getTextDisplay2(),
                )
            }
            LoadingIndicator(Modifier.size(56.dp))
        }

        val skipText = stringResource(R.string.text_tap_to_skip)
        // The token amount is 1_000_000L times rewardAmount, and the Long literal keeps the
        // product in Long arithmetic: a rewardAmount of 5 gives 5,000,000, and 0 gives 0.
        renderButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 8.dp, bottom = 24.dp)
                .navigationBarsPadding(),
            text = skipText,
            type = ButtonView.Type.REWARD,
            onClick = {
                // Skipping also stops the pending timeout from firing
                if (!timedOut) {
                    // The flag is set before onSkip runs, so a timer that finishes afterwards sees
                    // it and does not also call onTimeout.
                    timedOut = true
                    onSkip()
                }
            },
            token = VirtualToken(
                Token(
                    0,
                    "Gems",
                    Token.GEM_TICKER,
                    CurrencyIconUrls.gemIconUrl.value.orEmpty(),
                ),
                1_000_000L * rewardAmount
            ),
        )
    }
}
