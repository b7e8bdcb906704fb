/*
 * Builds the rating bottom sheet and an interactive Rive star widget. RatingBottomSheet holds the
 * selected rating as state and passes it down with a setter. RiveStarsRating pushes the rating
 * into the state machine's numeric "rating" input, and a listener turns state changes back into
 * onRatingChanged calls. The view is created once and paused or played with the host lifecycle.
 */
package com.galvibex.android.app.compose.view.rating

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.rive.runtime.kotlin.RiveAnimationView

import com.galvibex.android.app.R

import kotlin.jvm.internal.Ref

@Composable
@Preview
fun RatingBottomSheet(
    listenClose: (() -> Unit)?,
    listenContinue: ((Int) -> Unit)?,
) {
    // Rating preselected when the sheet opens
    var updatedRating by remember { mutableStateOf(5) }
    val background = listOf(
        colorResource(id = R.color.nav_bg_top_bar),
        colorResource(id = R.color.nav_bg_tab_bar)
    )

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        elevation = 8.dp,
        color = Color.Transparent
    ) {
        // The rating is hoisted here: the content reads updatedRating and changes it only through
        // onRatingChanged, which recomposes the sheet with the new value.
        RatingBottomSheetContent(
            goBackground = background,
            updatedRating = updatedRating,
            onRatingChanged = { updatedRating = it },
            listenContinue = listenContinue,
            listenClose = listenClose,
        )
    }
}

@Composable
fun RiveStarsRating(
    rating: Int,
    onRatingChanged: (Int) -> Unit,
    modifier: Modifier
) {
    // Holds the view made by the factory below; it stays null until then, so every use of it is
    // null-safe.
    val riveView = remember { mutableStateOf<RiveAnimationView?>(null) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Last rating reported by the Rive state machine
    val updatedRating = Ref.IntRef()
    updatedRating.element = rating
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer, and onDispose removes it
    // when the composable leaves.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            riveView.value?.let { veiwer ->
                when (event) {
                    // Only pause and resume are handled; other events are ignored.
                    Lifecycle.Event.ON_PAUSE -> veiwer.pause()
                    Lifecycle.Event.ON_RESUME -> veiwer.play()
                    else -> {}
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Reruns whenever rating changes, setting the input to its float value, so 3 becomes 3.0f.
    LaunchedEffect(rating) {
        riveView.value?.setNumberState("State Machine 1", "rating", rating.toFloat())
    }
    AndroidView(
        factory = { context ->
            RiveAnimationView(context).apply {
                // The factory runs once per view, so this listener keeps the ref and callback from
                // that first composition.
                registerListener(RiveStarsRatingListener(updatedRating, onRatingChanged))
                riveView.value = this
            }
        },
        modifier = modifier,
        update = { riveView.value?.setNumberState("State Machine 1", "rating", rating.toFloat()) }
    )
}
