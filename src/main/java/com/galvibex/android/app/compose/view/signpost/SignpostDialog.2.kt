package com.galvibex.android.app.compose.view.signpost

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.model.Draw
import kotlinx.coroutines.delay

// Constants for animation timings
private const val ANIMATION_DURATION = 300

@Composable
@Preview
fun LuckyDrawOnboardingContent(
    modifier: Modifier,
    draw: Draw?,
) {
    val isVisible1 = remember { mutableStateOf(false) }
    // Starts fading at 100 ms and is fully visible at 400 ms (100 + 300). It drives the rotated
    // arrow's alpha.
    val iconAlpha1 by animateFloatAsState(
        targetValue = if (isVisible1.value) 1f else 0f,
        animationSpec = tween(ANIMATION_DURATION),
        label = "animation1"
    )
    // Each LaunchedEffect keyed on Unit runs once per entry into composition. Leaving and
    // re-entering resets the remembered flags, so the whole sequence replays.
    LaunchedEffect(Unit) {
        delay(100)
        isVisible1.value = true
    }
    val isVisible2 = remember { mutableStateOf(false) }
    // Starts at 400 ms, when the first fade ends, and is fully visible at 700 ms. It drives the
    // second step's column.
    val textAlpha2 by animateFloatAsState(
        targetValue = if (isVisible2.value) 1f else 0f,
        animationSpec = tween(ANIMATION_DURATION),
        label = "animation2"
    )
    LaunchedEffect(Unit) {
        delay(400)
        isVisible2.value = true
    }
    val isVisible3 = remember { mutableStateOf(false) }
    // Starts at 900 ms, leaving a 200 ms pause after the second step, and is fully visible at 1200
    // ms. It drives the mirrored arrow.
    val arrowAlpha by animateFloatAsState(
        targetValue = if (isVisible3.value) 1f else 0f,
        animationSpec = tween(ANIMATION_DURATION),
        label = "animation3"
    )
    LaunchedEffect(Unit) {
        delay(900)
        isVisible3.value = true
    }
    val isVisible4 = remember { mutableStateOf(false) }
    // Starts last, at 1400 ms, and is fully visible at 1700 ms. It drives the prize column.
    val prizeAlpha by animateFloatAsState(
        targetValue = if (isVisible4.value) 1f else 0f,
        animationSpec = tween(ANIMATION_DURATION),
        label = "animation4"
    )
    LaunchedEffect(Unit) {
        delay(1400)
        isVisible4.value = true
    }

    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // First step with icon and text
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first step has no alpha modifier, so it is visible from the first frame while
            // the later elements fade in.
            Image(
                painter = painterResource(R.drawable.ic_ticket_double),
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )

            Text(
                text = stringResource(R.string.text_collect_tickets_by_playing),
                color = colorResource(R.color.white),
                textAlign = TextAlign.Center,
                style = getTextCaption1()
            )
        }

        Row(
            modifier = Modifier.padding(top = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Second step with image and text
            Column(
                modifier = Modifier.padding(top = 10.dp).alpha(textAlpha2),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.img_lucky_draw),
                    contentDescription = null,
                    modifier = Modifier.size(144.dp)
                )
                Text(
                    text = stringResource(R.string.text_use_tickets_to_join_draw),
                    color = colorResource(R.color.white),
                    textAlign = TextAlign.Center,
                    style = getTextCaption1()
                )
            }

            // Rotated arrow
            Image(
                painter = painterResource(R.drawable.img_arrow_new),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(56.dp)
                    .rotate(75f)
                    .alpha(iconAlpha1)
            )
        }

        // Mirrored arrow and prize information
        Row(
            modifier = Modifier.padding(top = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The order of scale and rotate matters: mirroring and rotating do not commute, so
            // swapping them points the arrow another way.
            Image(
                painter = painterResource(R.drawable.img_arrow_new),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .scale(-1f, 1f)
                    .rotate(90f)
                    .alpha(arrowAlpha)
            )

            // Prize information
            Column(
                modifier = Modifier.padding(start = 20.dp).alpha(prizeAlpha).height(140.dp),
                verticalArrangement = Arrangement.spacedBy(if (draw == null) 0.dp else 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no draw, generic prize art and text are shown and spacing is 0 dp.
                // Otherwise the draw's own prize pool is shown with 4 dp spacing.
                if (draw == null) {
                    Image(
                        painter = painterResource(R.drawable.img_money_pile_new),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 10.dp).size(80.dp)
                    )
                    Text(
                        text = stringResource(R.string.text_win_from_multiple_prizepools),
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.white),
                        textAlign = TextAlign.Center,
                        style = getTextCaption1()
                    )
                } else {
                    // The icon loads asynchronously through Coil, so the 32 dp slot may be empty
                    // until loading finishes.
                    Image(
                        painter = rememberAsyncImagePainter(draw.fullPrizePool.icon),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                    // The amount is formatted by the prize pool itself and is not a string
                    // resource.
                    Text(
                        text = draw.fullPrizePool.getValue(),
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.white),
                        textAlign = TextAlign.Center,
                        style = getTextHeadline2()
                    )

                    Text(
                        text = stringResource(R.string.text_win_from_the_prize_pool),
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.white),
                        textAlign = TextAlign.Center,
                        style = getTextCaption1()
                    )
                }
            }
        }
    }
}
