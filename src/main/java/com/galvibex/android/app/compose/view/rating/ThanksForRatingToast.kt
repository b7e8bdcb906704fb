/*
 * Shows a toast that slides in from above its own height over 300 ms and slides back up when
 * hidden. It asks to be dismissed after three seconds or on tap. Visibility comes only from the
 * caller, so onDismiss is where it has to be set to false.
 */
package com.galvibex.android.app.compose.view.rating

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

@Composable
fun ThanksForRatingToast(
    modifier: Modifier,
    onDismiss: () -> Unit,
    visible: Boolean,
) {
    // Auto-dismiss the toast a few seconds after it becomes visible
    LaunchedEffect(visible) {
        // A change of visible restarts this effect, so hiding the toast early cancels the pending
        // delay before onDismiss runs.
        if (visible) {
            delay(3000)
            onDismiss()
        }
    }

    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = slideInVertically(
            animationSpec = tween(300),
            initialOffsetY = { fullHeight -> -fullHeight }
        ),
        exit = slideOutVertically(
            animationSpec = tween(300),
            targetOffsetY = { fullHeight -> -fullHeight }
        ),
        content = {
            Box(modifier = Modifier.clickable(onClick = onDismiss))
        }
    )
}
