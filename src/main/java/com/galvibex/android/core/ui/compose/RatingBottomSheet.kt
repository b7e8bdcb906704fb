/*
 * Shows a bottom sheet where the user picks a star rating and confirms it with a button. The sheet
 * keeps the chosen rating in its own state and passes it down to RiveStarsRating, which draws a
 * Rive animation and reports taps back through onRatingChanged. If the Rive resource throws while
 * loading, the same state drives a plain row of five tappable star icons instead. The Rive view, a
 * lifecycle observer and a state-change listener share the latest rating, so the animation can be
 * set again when the screen resumes.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Alignment as RiveAlignment
import app.rive.runtime.kotlin.core.Fit
import com.galvibex.android.core.ui.R
import kotlin.jvm.internal.Ref

/**
 * onRatingChanged fires on every star change, then once more with the held rating when the rate
 * button is pressed, just before onDismiss; the close icon only calls onDismiss.
 */
@Composable
fun RatingBottomSheet(
    onDismiss: () -> Unit,
    onRatingChanged: (Int) -> Unit,
) {
    // Local copy of the rating, starting at 5, so the button can report the last selection; it
    // survives recomposition but not the sheet leaving composition.
    var rating by remember { mutableStateOf(5) }
    val bottomSheetGradientColors = getBottomSheetGradientColors()
    // The Surface is transparent and clipped to rounded top corners, so the gradient Box inside
    // gives both the colour and the visible shape.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        color = Color.Transparent,
        elevation = 8.dp,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = bottomSheetGradientColors,
                    )
                )
        ) {
            // Bottom arrangement with 32 dp gaps stacks the star row above the button, and
            // navigationBarsPadding keeps the button clear of the system navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 16.dp)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(32.dp, Alignment.Bottom),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Close button
                    Icon(
                        painter = painterResource(R.drawable.ic_close_round_button),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable { onDismiss() },
                        tint = colorResource(R.color.main_text_primary),
                    )

                    // Stars
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // Semantics of the star view are cleared, so accessibility services see
                        // nothing for it; each new rating updates the local state before it is
                        // forwarded.
                        RiveStarsRating(
                            modifier = Modifier
                                .clearAndSetSemantics {},
                            onRatingChanged = { newRating ->
                                rating = newRating
                                onRatingChanged(newRating)
                            },
                            rating = rating,
                        )
                    }
                }

                // Sends the held rating again, even if it was already sent while tapping stars,
                // then closes the sheet.
                StandardButton(
                    text = stringResource(R.string.text_rate_button),
                    modifier = Modifier
                        .fillMaxWidth(),
                    buttonGradient = getButtonRedGradient(),
                    onClickAction = {
                        onRatingChanged(rating)
                        onDismiss()
                    },
                )
            }
        }
    }
}

@Composable
private fun RiveStarsRating(
    modifier: Modifier = Modifier,
    onRatingChanged: (Int) -> Unit,
    rating: Int,
) {
    // Starts true and becomes false only when loading the Rive resource throws; the recomposition
    // that follows takes the fallback branch.
    val showRive = remember { mutableStateOf(true) }

    if (!showRive.value) {
        FallbackStarRating(
            modifier = modifier,
            onRatingChanged = onRatingChanged,
            rating = rating,
        )
        return
    }

    // Holds the view built by the factory so the effects and the lifecycle observer can reach it;
    // while it is still null their setNumberState calls are skipped.
    val riveAnimationView = remember { mutableStateOf<RiveAnimationView?>(null) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Mutable holder seeded with rating; the listener registered in the factory writes parsed
    // ratings into it, and the resume observer reads it back.
    val updatedRating = Ref.IntRef().apply { element = rating }

    // Keyed on the lifecycle owner, so the observer is removed and added again when the owner
    // changes, and removed when this leaves composition.
    DisposableEffect(lifecycleOwner) {
        // Restores the current rating in the animation when the screen resumes
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                riveAnimationView.value?.setNumberState(
                    RIVE_STATE_MACHINE_NAME,
                    RIVE_INPUT_RATING,
                    updatedRating.element.toFloat(),
                )
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Pushes each new rating into the animation once the view exists; the update block below does
    // the same on every recomposition.
    LaunchedEffect(rating) {
        riveAnimationView.value?.setNumberState(RIVE_STATE_MACHINE_NAME, RIVE_INPUT_RATING, rating.toFloat())
    }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            RiveAnimationView(context).apply {
                // On failure the view still gets its listener and is stored, but showRive switches
                // the UI to the fallback.
                try {
                    setRiveResource(
                        resId = R.raw.rating_stars,
                        stateMachineName = RIVE_STATE_MACHINE_NAME,
                        autoplay = true,
                        fit = Fit.CONTAIN,
                        alignment = RiveAlignment.CENTER,
                    )
                } catch (e: Exception) {
                    showRive.value = false
                }
                // Taps inside the animation reach onRatingChanged through state-machine state
                // changes, not through Compose click handling.
                registerListener(RiveRatingListener(updatedRating, onRatingChanged))
                riveAnimationView.value = this
            }
        },
        update = { view ->
            view.setNumberState(RIVE_STATE_MACHINE_NAME, RIVE_INPUT_RATING, rating.toFloat())
        },
    )
}

/**
 * Five tappable icons: tapping star n reports n, and stars up to rating take the primary text
 * colour while the rest take a fixed colour; for example, rating 3 tints stars 1 to 3 and leaves 4
 * and 5 in the other colour.
 */
@Composable
private fun FallbackStarRating(
    modifier: Modifier = Modifier,
    onRatingChanged: (Int) -> Unit,
    rating: Int,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(5) { starIndex ->
            val starNumber = starIndex + 1
            Icon(
                painter = painterResource(R.drawable.ic_star),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clickable {
                        onRatingChanged(starNumber)
                    },
                tint = if (starNumber <= rating) {
                    colorResource(R.color.main_text_primary)
                } else {
                    Color(0xFF999999)
                }
            )
        }
    }
}

/**
 * Names passed to setRiveResource and setNumberState; they must match the state machine and number
 * input in the rating_stars resource for those calls to take effect.
 */
private const val RIVE_STATE_MACHINE_NAME = "State Machine 1"
private const val RIVE_INPUT_RATING = "rating"
