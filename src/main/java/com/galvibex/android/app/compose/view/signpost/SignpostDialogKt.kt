package com.galvibex.android.app.compose.view.signpost

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.ui.activity.HomeActivity
import kotlinx.coroutines.delay

@Composable
fun CardsOnboardingContent(
    modifier: Modifier,
    signPostType: HomeActivity.SignPostType
) {
    // Each step fades in after its own launched effect flips its state.
    val isAnimating1 = remember { mutableStateOf(false) }
    // The starting alpha is 0, so the item is invisible on the first frame. Alpha only hides the
    // item and keeps its layout space, so the rows never shift as items fade in.
    val alpha1 by animateFloatAsState(
        targetValue = if (isAnimating1.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 300
        ),
        label = "animation1"
    )
    // Runs once when this enters composition, since the Unit key never changes. Delays step by 400
    // ms (400, 800, 1200, 1600) and each fade lasts 300 ms, so each item is fully shown 100 ms
    // before the next one starts.
    LaunchedEffect(key1 = Unit) {
        delay(400)
        // This toggles rather than sets true. It works because the effect runs once from false. If
        // the effect were rekeyed while the remembered state survived, a second run would hide the
        // item again.
        isAnimating1.value = !isAnimating1.value
    }

    val isAnimating2 = remember { mutableStateOf(false) }
    val alpha2 by animateFloatAsState(
        targetValue = if (isAnimating2.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 300
        ),
        label = "animation2"
    )
    LaunchedEffect(key1 = Unit) {
        delay(800)
        isAnimating2.value = !isAnimating2.value
    }

    val isAnimating3 = remember { mutableStateOf(false) }
    val alpha3 by animateFloatAsState(
        targetValue = if (isAnimating3.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 300
        ),
        label = "animation3"
    )
    LaunchedEffect(key1 = Unit) {
        delay(1200)
        isAnimating3.value = !isAnimating3.value
    }

    val isAnimating4 = remember { mutableStateOf(false) }
    val alpha4 by animateFloatAsState(
        targetValue = if (isAnimating4.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 300
        ),
        label = "animation3"
    )
    LaunchedEffect(key1 = Unit) {
        delay(1600)
        isAnimating4.value = !isAnimating4.value
    }

    // Every type other than CARDS falls back to the tasks images, strings and sizes.
    val isCardsSignPostType = signPostType == HomeActivity.SignPostType.CARDS

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header has no alpha modifier, so it shows at once while the rest fades in below it.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = if (isCardsSignPostType) R.drawable.cards_icon else R.drawable.img_tasks_big),
                contentDescription = null,
                modifier = Modifier.size(if (isCardsSignPostType) 128.dp else 144.dp),
            )

            Text(
                text = stringResource(id = if (isCardsSignPostType) R.string.text_collect_more_cards_to_grow_your_score else R.string.text_explore_tasks),
                color = colorResource(id = R.color.white),
                textAlign = TextAlign.Center,
                style = getTextCaption1()
            )
        }

        Row(
            modifier = Modifier.padding(top = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .padding(end = 20.dp)
                    .alpha(alpha2),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = if (isCardsSignPostType) R.drawable.img_daily_leaderboard_play_new else R.drawable.ic_check_in_green_circle),
                    contentDescription = null,
                    modifier = Modifier.size(if (isCardsSignPostType) 64.dp else 48.dp),
                )

                Text(
                    text = stringResource(id = if (isCardsSignPostType) R.string.text_keep_your_score_active_to_stay_on_top else R.string.text_complete_them_every_day),
                    color = colorResource(id = R.color.white),
                    textAlign = TextAlign.Center,
                    style = getTextCaption1()
                )
            }

            // In this row the arrow uses alpha1 at 400 ms, which is before its neighbouring column
            // (alpha2, 800 ms). The arrow therefore appears first.
            Image(
                painter = painterResource(id = R.drawable.img_arrow_new),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .rotate(90f)
                    .alpha(alpha1)
            )
        }

        Row(
            modifier = Modifier.padding(top = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_arrow_new),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .scale(scaleX = -1f, scaleY = 1f)
                    .rotate(90f)
                    .alpha(alpha3)
            )

            Column(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .alpha(alpha4),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = if (isCardsSignPostType) R.drawable.img_card_pack else R.drawable.currencies_icon_set),
                    contentDescription = null,
                    modifier = Modifier.size(if (isCardsSignPostType) 56.dp else 112.dp),
                )

                // This text is the same for both sign-post types; only the image above it changes.
                Text(
                    text = stringResource(id = R.string.text_climb_the_leaderboard_and_claim_your_rewards),
                    modifier = Modifier.wrapContentSize(),
                    color = colorResource(id = R.color.white),
                    textAlign = TextAlign.Center,
                    style = getTextCaption1()
                )
            }
        }
    }
}
