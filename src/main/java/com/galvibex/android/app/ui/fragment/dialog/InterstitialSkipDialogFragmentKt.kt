/*
 * Draws the interstitial skip overlay: a dimmed full-screen box with the user's gem count, a
 * spinner and a Skip button labelled with the price. A two-second timer and the button share the
 * timedOut flag. If Skip is pressed first, the flag stops the timer from calling onTimeout
 * afterwards.
 */
package com.galvibex.android.app.ui.fragment.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.utility.PrefsUtils
import kotlinx.coroutines.delay

@Composable
fun SkipOverlay(
    priceInGems: Int,
    onTimeout: () -> Unit,
    onSkip: () -> Unit,
) {
    // remember keeps the flag across recompositions; a Skip press at 1500 ms sets it, so the
    // timer's check at 2000 ms finds it true and does not call onTimeout.
    var timedOut by remember { mutableStateOf(false) }
    // Keyed on Unit, the timer starts once when the overlay enters composition and is cancelled if
    // the overlay leaves composition before the delay ends.
    LaunchedEffect(Unit) {
        delay(2000)
        if (!timedOut) {
            timedOut = true
            onTimeout()
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0x99000000)),
        contentAlignment = Alignment.Center,
    ) {
        // SpaceBetween spreads the three children: the gem count at the top, pushed to the right,
        // the spinner in the middle and the button at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // The preference is read during composition and nothing here observes it, so a changed
            // value appears only if this text recomposes.
            Text(
                text = "Gems: ${PrefsUtils.getInt("pref_user_gems", 0)}",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.End),
            )
            CircularProgressIndicator(
                color = Color.White,
            )
            Button(
                onClick = {
                    timedOut = true
                    onSkip()
                },
            ) {
                Text(text = "Skip ($priceInGems)")
            }
        }
    }
}
