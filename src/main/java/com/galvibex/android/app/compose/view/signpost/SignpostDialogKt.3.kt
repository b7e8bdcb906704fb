package com.galvibex.android.app.compose.view.signpost

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import kotlinx.coroutines.delay

// =========================
// Leaderboard Onboarding
// =========================

@Preview
@Composable
fun LeaderboardOnboardingContent(
    modifier: Modifier,
    leaderboard: AssetLeaderboard?,
) {
    val animation1 = remember { mutableStateOf(false) }
    val animationState1 =
        animateFloatAsState(
            targetValue = if (animation1.value) 1f else 0f,
            animationSpec = tween(durationMillis = 300),
            label = "animation1",
        )
    // Runs once when the content enters composition and is not restarted on recomposition, so the
    // arrow starts fading in at 700 ms and is fully opaque at 1000 ms.
    LaunchedEffect(Unit) {
        delay(700)
        animation1.value = true
    }
    val animation2 = remember { mutableStateOf(false) }
    val animationState2 =
        animateFloatAsState(
            targetValue = if (animation2.value) 1f else 0f,
            animationSpec = tween(durationMillis = 300),
            label = "animation2",
        )
    // Staggered after the arrow: the leaderboard block starts at 1400 ms and is fully visible at
    // 1700 ms, well after the arrow has finished.
    LaunchedEffect(Unit) {
        delay(1400)
        animation2.value = true
    }
    LaunchedEffect(leaderboard) {
    }

    // The arrow is the last child of this Box, so it is drawn over the column rather than taking
    // part in its layout.
    Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = modifier.wrapContentSize().padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    modifier = Modifier.size(48.dp),
                    painter = painterResource(id = R.drawable.ic_ticket_double),
                    contentDescription = null,
                )

                Text(
                    text = stringResource(R.string.text_collect_tickets_by_playing),
                    color = colorResource(R.color.white),
                    style = getTextCaption1(),
                    textAlign = TextAlign.Center,
                )
            }
            // Alpha only hides the block. The fixed 252 dp height keeps its space reserved while
            // it is transparent, so the content above does not shift when it fades in. With the
            // 200 dp image and 8 dp spacing, 44 dp is left for the text below.
            Column(
                modifier =
                    Modifier.padding(top = 36.dp).alpha(animationState2.value)
                        .height(252.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    modifier = Modifier.size(200.dp),
                    painter = painterResource(id = R.drawable.img_leaderboard_big),
                    contentDescription = null,
                )

                // With no leaderboard a generic prize pool message is shown. Otherwise the actual
                // prize pool value is shown.
                when(leaderboard) {
                    null -> {
                        Text(
                            text = stringResource(R.string.text_rank_high_and_win_from_multiple_prizepools),
                            color = colorResource(R.color.white),
                            style = getTextCaption1(),
                            textAlign = TextAlign.Center,
                        )

                    }
                    else -> {
                        Column(
                            verticalArrangement =
                                Arrangement.spacedBy(
                                    space = 2.dp,
                                    alignment = Alignment.Top,
                                ),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {

                            Text(
                                text = stringResource(R.string.text_rank_high_and_win_rewards_from),
                                color = colorResource(R.color.white),
                                style = getTextCaption1(),
                                textAlign = TextAlign.Center,
                            )
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start)
                                ) {
                                    Text(
                                        text = leaderboard.fullPrizePool?.getValue() ?: "--",
                                        color = colorResource(R.color.white),
                                        style = getTextHeadline4(),
                                        textAlign = TextAlign.Center,
                                    )
                                    Image(
                                        painter = rememberAsyncImagePainter(model = leaderboard.fullPrizePool?.icon),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(24.dp),
                                    )
                                }
                                Text(
                                    text = stringResource(R.string.text_prize_pool),
                                    color = colorResource(R.color.white),
                                    style = getTextCaption1(),
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }

        // The arrow is mirrored horizontally by scaleX = -1, then turned 60 degrees. The 82 dp top
        // padding places it beside the leaderboard area rather than over the header.
        Image(
            modifier =
                Modifier.padding(top = 82.dp).size(64.dp)
                    .scale(scaleX = -1f, scaleY = 1f)
                    .rotate(60f).alpha(animationState1.value),
            painter = painterResource(id = R.drawable.img_arrow_new),
            contentDescription = null,
        )
    }
}
