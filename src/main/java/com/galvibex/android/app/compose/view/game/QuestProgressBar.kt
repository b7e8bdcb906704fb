/*
 * Draws a quest progress bar in Compose: a gold pill track, a green fill whose width is the
 * countLeft/countTotal ratio, the count shown as text and a reward image pinned to the top-right
 * corner. The ratio is computed on each recomposition and copied by a LaunchedEffect into
 * remembered state. Two float animations read that state, one for the fade of the whole component
 * and one for the fill width. The outer box applies the fade alpha and, only when a callback is
 * given, the click handler.
 */
package com.galvibex.android.app.compose.view.game

import android.text.TextUtils
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.view.common.ButtonBackground
import com.galvibex.android.app.view.button.ButtonView

@Composable
fun QuestProgressBar(
    countTotal: Int,
    countLeft: Int,
    rewardImage: String?,
    delay: Long,
    onClick: (() -> Unit)? = null
) {
    // The fill fraction is countLeft over countTotal, so 3 of 4 gives 0.75. A non-positive total
    // gives 0 instead of dividing by zero.
    val progress = if (countTotal > 0) (countLeft.toFloat() / countTotal.toFloat()) else 0f
    val visibleComponent = remember { mutableStateOf(true) }
    val animationProgress = remember { mutableFloatStateOf(progress) }
    val doAnimate = remember { mutableStateOf(false) }

    // Fades the whole component over 500 ms whenever visibleComponent flips, and drives the alpha
    // applied on the outer box.
    val animatedChanceAlpha by animateFloatAsState(
        targetValue = if (visibleComponent.value) 1.0f else 0.0f,
        animationSpec = tween(
            durationMillis = 500,
        ),
        label = "componentFadeIn"
    )

    // With doAnimate false the tween lasts 0 ms, so the fill jumps straight to the new target.
    val animatedProgress by animateFloatAsState(
        targetValue = animationProgress.floatValue,
        animationSpec = tween(
            durationMillis = if (doAnimate.value) 1000 else 0
        ),
        label = "questProgressAnimation"
    )

    val showLastCompletedAnimation = false
    val animationDelayMs = 1000L

    // Keyed on progress, so each new ratio restarts this coroutine and cancels any pending delays
    // from the previous run.
    LaunchedEffect(showLastCompletedAnimation, progress) {
        if (!showLastCompletedAnimation) {
            // Shows the component, turns off the timed tween, then sets the target, so the bar
            // snaps to the current ratio.
            visibleComponent.value = true
            doAnimate.value = false
            animationProgress.floatValue = progress
            return@LaunchedEffect
        }
        // Start from the initial progress, fade in, then animate to the target
        animationProgress.floatValue = progress
        kotlinx.coroutines.delay(animationDelayMs)
        visibleComponent.value = true
        kotlinx.coroutines.delay(1000L)
        doAnimate.value = true
        animationProgress.floatValue = progress
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .alpha(animatedChanceAlpha)
            .then(
                onClick?.let { Modifier.clickable(
                    onClick = {
                        onClick()
                    }
                ) } ?: Modifier
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The 26 dp top padding plus the 32 dp height places the pill at the bottom of the 60 dp
        // box and leaves room for the taller reward image above it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 26.dp)
                .height(32.dp)
                .shadow(elevation = 6.dp, shape = RoundedCornerShape(100.dp))
        ) {
            // A disabled gold background with a no-op click, used only as the empty track.
            ButtonBackground(
                type = ButtonView.Type.GOLD,
                size = ButtonView.Size.SMALL,
                state = ButtonView.State.DEFAULT,
                cornerRadius = 100.dp,
                enabled = false,
                onClick = {}
            )
            // Clamping keeps a ratio above 1, such as 5/4 = 1.25, from overflowing the track. The
            // 40 dp minimum keeps the fill and its count visible at 0 progress.
            Box(modifier = Modifier
                .widthIn(40.dp)
                .fillMaxWidth(fraction=animatedProgress.coerceAtMost(1.0f))
                .fillMaxHeight()
                .padding(
                    start = 3.dp,
                    top = 3.dp,
                    end = 3.dp,
                    bottom = 5.dp,
                )){
                ButtonBackground(
                    type = ButtonView.Type.GREEN,
                    size = ButtonView.Size.SMALL,
                    state = ButtonView.State.DEFAULT,
                    cornerRadius = 100.dp,
                    enabled = false,
                    onClick = {}
                )
                // The count is shown inside the green fill, so it moves with the fill's width.
                Text(
                    text = "$countLeft/$countTotal",
                    modifier = Modifier.padding(
                        start = 6.dp,
                        top = 3.dp
                    ),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = getTextCaption1()
                )
            }
        }
        // A null or empty rewardImage falls back to the bundled chest drawable. Any other string
        // is loaded asynchronously through Coil.
        Image(
            painter = if (TextUtils.isEmpty(rewardImage)) painterResource(R.drawable.img_chest_new) else rememberAsyncImagePainter(
                rewardImage
            ),
            contentDescription = "Quest icon",
            modifier = Modifier
                .padding(end = 2.dp)
                .size(56.dp)
                .align(Alignment.TopEnd)
        )
    }
}
