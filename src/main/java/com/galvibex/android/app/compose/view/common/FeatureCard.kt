/*
 * Shows a picture, an optional prize row and, for a feature with a goal, a progress bar with the
 * goal amount under it. FeatureCard keeps the bar's value in its own remembered state. A
 * LaunchedEffect swaps that value from the starting figure to the current one, and
 * AnimatedProgressBar only ever sees this state, as an Int. AmountRow picks how to load its icon
 * from the icon's runtime type, so one row serves both bundled drawables and remote pictures.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.compose.style.textCaption2
import com.galvibex.android.app.compose.view.progress.UnlockedFeature
import com.galvibex.android.app.ui.common.button.clickEffect
import kotlinx.coroutines.delay

/**
 * One feature of the post-game progress dialog: its picture, the prize it offers and, when it has a
 * goal, a bar that grows from the progress before this game (originalProgress) to the progress
 * now, delayMs after it shows. A tap runs the feature's onClick.
 */
@Composable
fun FeatureCard(feature: UnlockedFeature, delayMs: Long) {
    // The remembered state takes originalProgress only on first composition, so later
    // recompositions, or a changed originalProgress, never push the bar back to the starting
    // value.
    var progress by remember { mutableFloatStateOf(feature.originalProgress) }
    // Keyed on feature.progress, so recomposing with the same target doesn't restart the wait. A
    // new target cancels any pending wait and starts a fresh delayMs one before the value moves.
    LaunchedEffect(feature.progress) {
        delay(delayMs)
        progress = feature.progress
    }
    Column(
        modifier = Modifier
            .width(112.dp)
            .clickEffect(feature.onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Image(painter = painterResource(feature.getIconRes()), contentDescription = null, modifier = Modifier.size(80.dp))
        // Prize and goal are checked separately: a feature with neither shows only its picture,
        // and one with only a goal shows the bar without a prize row.
        if (feature.prizeAmount != null) {
            AmountRow(feature.topIconRes, feature.prizeAmount)
        }
        if (feature.goalAmount != null) {
            // The float is truncated, so a progress of 42.9 reaches the bar as 42.
            AnimatedProgressBar(
                progress = progress.toInt(),
                backgroundColor = Color(0x33FFFFFF),
                mainColor = listOf(Color(0xFF58CC02), Color(0xFF89E219)),
                modifier = Modifier.fillMaxWidth().height(8.dp)
            )
            AmountRow(feature.bottomIconRes, feature.goalAmount)
        }
    }
}

/** An amount with its icon: a drawable id or a picture's address. */
@Composable
private fun AmountRow(icon: Any?, amount: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        if (icon != null) {
            // An Int is taken as a drawable resource id and loaded with painterResource. Any other
            // value, such as a String address, goes to Coil's async painter, which loads it later.
            val painter: Painter = if (icon is Int) painterResource(icon) else rememberAsyncImagePainter(icon)
            Image(painter = painter, contentDescription = null, modifier = Modifier.size(16.dp))
        }
        Text(text = amount, style = textCaption2, color = Color.White)
    }
}
