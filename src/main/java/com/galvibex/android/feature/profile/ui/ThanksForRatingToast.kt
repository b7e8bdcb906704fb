/*
 * Shows a small "thanks for rating" banner that slides down from above its slot, stays for three
 * seconds and then asks the caller to hide it. The caller owns visibility: the toast reads visible
 * and reports the timeout through onDismiss, which must set visible to false before the slide-out
 * runs. LaunchedEffect keyed on visible runs the timer, and AnimatedVisibility animates entry and
 * exit over 300 ms each.
 */
package com.galvibex.android.feature.profile.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvibex.android.app.R
import kotlinx.coroutines.delay

/**
 * Toast shown after rating; slides in and out vertically and dismisses itself.
 */
@Composable
fun ThanksForRatingToast(
    modifier: Modifier,
    onDismiss: () -> Unit,
    visible: Boolean
) {
    // Auto dismiss after 3 seconds
    LaunchedEffect(visible) {
        // The effect restarts whenever visible changes. If visible turns false before 3000 ms have
        // passed, the coroutine is cancelled and onDismiss is not called, and each new true value
        // starts a fresh three-second timer.
        if (visible) {
            delay(3000)
            // This only notifies the caller; the banner stays on screen until visible becomes
            // false.
            onDismiss()
        }
    }
    
    // The offset -it is the content's own height, so a card 40 px tall starts at y = -40, slides
    // to 0, and leaves upward the same way.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(
            initialOffsetY = { -it },
            animationSpec = tween(durationMillis = 300)
        ),
        exit = slideOutVertically(
            targetOffsetY = { -it },
            animationSpec = tween(durationMillis = 300)
        )
    ) {
        // The Card itself is transparent and the inner Box paints the background, while 56 dp of
        // side padding keeps the banner narrower than its container.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 56.dp, vertical = 8.dp),
            backgroundColor = Color.Transparent,
            elevation = 2.dp,
            border = BorderStroke(1.dp, DesignSystem.SecondaryAccent)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(DesignSystem.BackgroundColor)
                    .padding(8.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The content description is null, so accessibility services skip the logo and
                    // read only the text.
                    Image(
                        painter = painterResource(R.drawable.ic_logo_small),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Gracias por calificar",
                        style = TextStyle(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            color = DesignSystem.SecondaryAccent
                        )
                    )
                }
            }
        }
    }
}
